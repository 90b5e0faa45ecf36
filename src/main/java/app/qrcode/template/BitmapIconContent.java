/*
 * Wraps a stored bitmap as a two-argument function called with a Composer and an Integer. The
 * function calls BitmapComposablesKt.ShowBitmap with the bitmap, the Composer and flags derived
 * from the stored changed value, then returns Unit.
 */
package app.qrcode.template;

import app.qrcode.BitmapComposablesKt;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Forwards bitmap to ShowBitmap. Every variant does the same.
 */
public final class BitmapIconContent implements Function2 {

    public final int variant;

    public final Bitmap bitmap;

    /**
     * Stored flag bits. The Integer passed to invoke is cast and unboxed, but its value is never
     * used in their place.
     */
    public final int changed;

    public BitmapIconContent(Bitmap bitmap, int changed, int variant) {
        this.variant = variant;
        this.bitmap = bitmap;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0: {
                // ORing in 1 sets the lowest bit before updateChangedFlags runs, so a stored
                // changed of 6 becomes 7, while 7 stays 7.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BitmapComposablesKt.ShowBitmap(this.bitmap, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BitmapComposablesKt.ShowBitmap(this.bitmap, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
