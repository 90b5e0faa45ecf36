/*
 * Declares three edition kinds, SINGLE, PAIR and PRO, with no data attached.
 */
package dalvelor;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EditionType {
    SINGLE,
    PAIR,
    PRO;

    private static final EnumEntries<EditionType> entries$0 = EnumEntriesKt.enumEntries(values());
}
