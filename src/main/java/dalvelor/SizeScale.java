/*
 * Five size steps, each carrying a scale factor from 0.7 to 1.5, with M at 1.0 as the unscaled
 * middle.
 */
package dalvelor;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SizeScale {
    XS(0.7f),
    S(0.85f),
    M(1.0f),
    L(1.25f),
    XL(1.5f);

    private static final EnumEntries<SizeScale> entries$0 = EnumEntriesKt.enumEntries(values());
    private float size;

    public static EnumEntries<SizeScale> getEntries() {
        return entries$0;
    }

    public final float getSize() {
        return this.size;
    }

    /**
     * L, for example, stores 1.25, so a size scaled by it grows by a quarter.
     */
    SizeScale(float size) {
        this.size = size;
    }
}
