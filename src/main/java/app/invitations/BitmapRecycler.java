package app.invitations;

import android.graphics.Bitmap;

import L0.I_2;
import app.qrcode.template.QrScannerScreen;

public final class BitmapRecycler implements I_2 {
    @Override
    public final void a() {
        final Bitmap cachedBitmap = QrScannerScreen.cachedBitmap;
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
        }
        // The field is cleared after recycling so no reader gets a recycled bitmap. A repeated
        // call does nothing.
        QrScannerScreen.cachedBitmap = null;
    }
}
