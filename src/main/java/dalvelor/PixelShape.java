/*
 * Lists sixteen pixel shapes, each bound at construction to one drawable resource id that
 * getDrawableId returns unchanged.
 */
package dalvelor;

import im.fdx.qrcode.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PixelShape {
    RECT(R.drawable.pixel_rect),
    CIRCLE(R.drawable.pixel_circle),
    DOT(R.drawable.pixel_dot),
    DROP_BR(R.drawable.pixel_drop_br),
    DROP_TL(R.drawable.pixel_drop_tl),
    DROP_TL_BR(R.drawable.pixel_drop_tl_br),
    RECT_45(R.drawable.pixel_rect_45),
    ROUNDED(R.drawable.pixel_rounded),
    STAR(R.drawable.pixel_star),
    STAR_45(R.drawable.pixel_star_45),
    VIRUS(R.drawable.pixel_virus),
    DIAMOND(R.drawable.pixel_diamond),
    DOT_OVERLAY(R.drawable.pixel_dot_overlay),
    RECT_TL(R.drawable.pixel_rect_tl),
    HORIZONTAL(R.drawable.pixel_horizontal),
    VERTICAL(R.drawable.pixel_vertical);

    private static final EnumEntries<PixelShape> entries$0 = EnumEntriesKt.enumEntries(values());
    private int drawableId;

    /**
     * Returns the list built once from values(), so iteration and indexes follow declaration
     * order, RECT at index 0 and VERTICAL at index 15.
     */
    public static EnumEntries<PixelShape> getEntries() {
        return entries$0;
    }

    public final int getDrawableId() {
        return drawableId;
    }

    /**
     * Each constant passes its own drawable here, so two shapes share an id only if their
     * resources do.
     */
    PixelShape(int drawableId) {
        this.drawableId = drawableId;
    }
}
