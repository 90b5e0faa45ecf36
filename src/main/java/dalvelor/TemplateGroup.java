/*
 * Declares two template groups, Normal and Social, as plain constants.
 */
package dalvelor;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TemplateGroup {
    Normal,
    Social;

    private static final EnumEntries<TemplateGroup> entries$0 = EnumEntriesKt.enumEntries(values());
}
