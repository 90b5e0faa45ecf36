/*
 * Declares six layout constants, named in pairs under ONE, TWO and FOUR.
 */
package dalvelor;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CountLayout {
    ONE_A,
    ONE_B,
    TWO_1,
    TWO_2,
    FOUR_1,
    FOUR_2;

    private static final EnumEntries<CountLayout> entries$0 = EnumEntriesKt.enumEntries(values());
}
