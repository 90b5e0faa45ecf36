/*
 * Wraps two stored bitmaps as a two-argument function. It casts the first argument to L0.q_2,
 * ignores the Integer's value, and calls OverlayComposables.show with both bitmaps and L0.e.a0 of
 * the stored changed value with its lowest bit set. Both variant branches are identical.
 */
package app.qrcode.template;

import app.qrcode.OverlayComposables;

import android.graphics.Bitmap;

public final class QrBitmapOverlay implements Sa.n_2 {

    public final int variant;

    public final Bitmap bitmap;

    public final Bitmap overlay;

    public final int changed;

    public QrBitmapOverlay(Bitmap bitmap, Bitmap bitmap2, int changed, int variant) {
        this.variant = variant;
        this.bitmap = bitmap;
        this.overlay = bitmap2;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        L0.q_2 composer = (L0.q_2) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0: {
                int flags = L0.e.a0(this.changed | 1);
                OverlayComposables.show(this.bitmap, this.overlay, composer, flags);
                return Fa.D_2.a;
            }
            default: {
                int flags = L0.e.a0(this.changed | 1);
                OverlayComposables.show(this.bitmap, this.overlay, composer, flags);
                return Fa.D_2.a;
            }
        }
    }
}
