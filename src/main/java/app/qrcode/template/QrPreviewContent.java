/*
 * Wraps a stored bitmap and QRTemplate as a two-argument function that calls
 * QrBitmapPreview.render with them and the first argument cast to L0.q_2. The flags are L0.e.a0 of
 * changed ORed with 1, so 4 becomes 5. The second argument is cast to Integer but unused, and
 * every variant runs the same call.
 */
package app.qrcode.template;

import app.qrcode.QrBitmapPreview;

import android.graphics.Bitmap;

import im.fdx.qrcode.ui.custom.QRTemplate;

public final class QrPreviewContent implements Sa.n_2 {

    public final int variant;

    public final Bitmap bitmap;

    public final QRTemplate template;

    public final int changed;

    public QrPreviewContent(Bitmap bitmap, QRTemplate qRTemplate, int changed, int variant) {
        this.variant = variant;
        this.bitmap = bitmap;
        this.template = qRTemplate;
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
                QrBitmapPreview.render(this.bitmap, this.template, composer, flags);
                return Fa.D_2.a;
            }
            default: {
                int flags = L0.e.a0(this.changed | 1);
                QrBitmapPreview.render(this.bitmap, this.template, composer, flags);
                return Fa.D_2.a;
            }
        }
    }
}
