/*
 * Lists ten eye shapes, each bound at construction to one drawable resource id that getDrawableId
 * returns unchanged.
 */
package dalvelor;

import im.fdx.qrcode.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EyeShape {
    RECT(R.drawable.eye_rect),
    CIRCLE(R.drawable.eye_circle),
    DROP_BR(R.drawable.eye_drop_br),
    DROP_TL_BR(R.drawable.eye_drop_tl_br),
    DROP_TL(R.drawable.eye_drop_tl),
    DOT(R.drawable.eye_dot),
    ROUNDED(R.drawable.eye_rounded),
    DOT_OVERLAY(R.drawable.eye_dot_overlay),
    ROUNDED_TL(R.drawable.eye_rounded_tl),
    RECT_45_OVERLAY(R.drawable.eye_rect_45_overlay);

    private static final EnumEntries<EyeShape> entries$0 = EnumEntriesKt.enumEntries(values());
    private int drawableId;

    /**
     * Returns the list built once from values(), so iteration and indexes follow declaration
     * order, RECT first and RECT_45_OVERLAY last.
     */
    public static EnumEntries<EyeShape> getEntries() {
        return entries$0;
    }

    public final int getDrawableId() {
        return drawableId;
    }

    EyeShape(int drawableId) {
        this.drawableId = drawableId;
    }
}
