/*
 * Releases the two shared bitmaps in QrScannerScreen when its Compose disposable effect ends. Each
 * non-null bitmap is recycled, then its state is reset to null.
 */
package app.qrcode.template;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

import android.graphics.Bitmap;

public final class BitmapStateRecycler implements DisposableEffectResult {
    // Recycles the shared bitmaps and clears their states
    @Override
    public final void dispose() {
        MutableState previewState = QrScannerScreen.previewBitmap;
        Bitmap bitmap = (Bitmap) previewState.getValue();
        if (bitmap != null) {
            bitmap.recycle();
        }
        // The state is cleared only after recycling, so no later reader of the state is handed a
        // recycled bitmap.
        previewState.setValue(null);
        MutableState overlayState = QrScannerScreen.overlayBitmap;
        Bitmap bitmap2 = (Bitmap) overlayState.getValue();
        if (bitmap2 != null) {
            bitmap2.recycle();
        }
        overlayState.setValue(null);
    }
}
