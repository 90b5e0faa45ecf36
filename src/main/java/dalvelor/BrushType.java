/*
 * Declares seven brush kinds as constants: SOLID, four LINEAR variants, RADIO and SWEEP.
 */
package dalvelor;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BrushType {
    SOLID,
    LINEAR_HORIZONTAL,
    LINEAR_VERTICAL,
    LINEAR_PIE,
    LINEAR_NA,
    RADIO,
    SWEEP;

    private static final EnumEntries<BrushType> entries$0 = EnumEntriesKt.enumEntries(values());
}
