/*
 * Static state shared across composables. Two plain fields hold a cached bitmap and its template,
 * and three Compose snapshot states start null. BitmapStateRecycler recycles previewBitmap and
 * overlayBitmap and resets them to null.
 */
package app.qrcode.template;

import android.graphics.Bitmap;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import im.fdx.qrcode.ui.custom.QRTemplate;

public abstract class QrScannerScreen {

    /**
     * A plain static, so assigning it does not cause recomposition the way writing the states
     * below does.
     */
    public static Bitmap cachedBitmap;

    /** The template of the cached code, saved with it. */
    public static QRTemplate cachedTemplate;

    public static final MutableState previewBitmap = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    public static final MutableState overlayBitmap = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    public static final MutableState imageState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
}
