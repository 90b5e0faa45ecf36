/*
 * Declares three logo shapes, ORIGINAL, CIRCLE and ROUNDED, with no data attached.
 */
package dalvelor;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LogoShape {
    ORIGINAL,
    CIRCLE,
    ROUNDED;

    private static final EnumEntries<LogoShape> entries$0 = EnumEntriesKt.enumEntries(values());
}
