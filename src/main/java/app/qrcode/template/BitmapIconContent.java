package app.qrcode.template;

import app.qrcode.BitmapComposables;

import android.graphics.Bitmap;

/**
 * Forwards bitmap to BitmapComposables.ShowBitmap. Every variant does the same.
 */
public final class BitmapIconContent implements Sa.n_2 {

    public final int variant;

    public final Bitmap bitmap;

    public final int changed;

    public BitmapIconContent(Bitmap bitmap, int changed, int variant) {
        this.variant = variant;
        this.bitmap = bitmap;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        L0.q_2 composer = (L0.q_2) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0: {
                // Sets the lowest bit of changed, e.g. 2 becomes 3. The second argument is only
                // cast to Integer and otherwise ignored.
                int flags = L0.e.a0(this.changed | 1);
                BitmapComposables.ShowBitmap(this.bitmap, composer, flags);
                return Fa.D_2.a;
            }
            default: {
                int flags = L0.e.a0(this.changed | 1);
                BitmapComposables.ShowBitmap(this.bitmap, composer, flags);
                return Fa.D_2.a;
            }
        }
    }
}
