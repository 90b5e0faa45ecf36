package app.qrcode.template;

import android.graphics.Bitmap;

public final class BitmapStateRecycler implements L0.I_2 {
    // Recycles the shared bitmaps and clears their states
    @Override
    public final void a() {
        // Each bitmap is recycled before its state is cleared, and the state is set to null even
        // when already empty. A recycled bitmap cannot be drawn again. imageState is left
        // untouched.
        L0.k0_2 previewState = QrScannerScreen.previewBitmap;
        Bitmap bitmap = (Bitmap) previewState.getValue();
        if (bitmap != null) {
            bitmap.recycle();
        }
        previewState.setValue(null);
        L0.k0_2 overlayState = QrScannerScreen.overlayBitmap;
        Bitmap bitmap2 = (Bitmap) overlayState.getValue();
        if (bitmap2 != null) {
            bitmap2.recycle();
        }
        overlayState.setValue(null);
    }
}
