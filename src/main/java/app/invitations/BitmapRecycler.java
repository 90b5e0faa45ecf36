/*
 * On dispose, recycles the bitmap cached on QrScannerScreen, if there is one, and clears that
 * static field.
 */
package app.invitations;

import android.graphics.Bitmap;

import androidx.compose.runtime.DisposableEffectResult;

import app.qrcode.template.QrScannerScreen;

public final class BitmapRecycler implements DisposableEffectResult {
    @Override
    public final void dispose() {
        final Bitmap cachedBitmap = QrScannerScreen.cachedBitmap;
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
        }
        // The field is cleared even when it was null, so a second dispose finds nothing to
        // recycle.
        QrScannerScreen.cachedBitmap = null;
    }
}
