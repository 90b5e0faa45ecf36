// Stand-in for ML Kit barcode scanning (see com/google/mlkit/vision/common/InputImage.kt): the decoding
// is done by ZXing, served as com.google.zxing:core.
package com.google.mlkit.vision.barcode

import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer

/**
 * Decoding runs on the calling thread, unlike ML Kit, which detects in the background.
 */
class BarcodeScanner internal constructor() : java.io.Closeable {
    private var closed = false

    /** A closed scanner reads no more pictures: each one's task fails. */
    override fun close() {
        closed = true
    }

    /** The codes found in the picture (at most one here), as a finished task. */
    fun process(image: InputImage): Task<List<Barcode>> {
        if (closed) return Tasks.forException(IllegalStateException("the barcode scanner is closed"))
        val bitmap = image.bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        val hints = mapOf(DecodeHintType.TRY_HARDER to true)
        val found = try {
            MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)), hints)
        } catch (e: NotFoundException) {
            null
        }
        val barcodes = found?.let { result ->
            val xs = result.resultPoints.map { it.x.toInt() }
            val ys = result.resultPoints.map { it.y.toInt() }
            // The box spans ZXing's result points (a QR code's finder-pattern centres), so it
            // falls inside the code, unlike ML Kit's box around the whole code.
            val box = if (xs.isEmpty()) null else Rect(xs.min(), ys.min(), xs.max(), ys.max())
            listOf(Barcode(result.text, FORMATS[result.barcodeFormat] ?: Barcode.FORMAT_UNKNOWN, box))
        } ?: emptyList()
        return Tasks.forResult(barcodes)
    }

    private companion object {
        val FORMATS = mapOf(
            BarcodeFormat.QR_CODE to Barcode.FORMAT_QR_CODE, BarcodeFormat.AZTEC to Barcode.FORMAT_AZTEC,
            BarcodeFormat.DATA_MATRIX to Barcode.FORMAT_DATA_MATRIX, BarcodeFormat.PDF_417 to Barcode.FORMAT_PDF417,
            BarcodeFormat.EAN_8 to Barcode.FORMAT_EAN_8, BarcodeFormat.EAN_13 to Barcode.FORMAT_EAN_13,
            BarcodeFormat.UPC_A to Barcode.FORMAT_UPC_A, BarcodeFormat.UPC_E to Barcode.FORMAT_UPC_E,
            BarcodeFormat.CODE_39 to Barcode.FORMAT_CODE_39, BarcodeFormat.CODE_93 to Barcode.FORMAT_CODE_93,
            BarcodeFormat.CODE_128 to Barcode.FORMAT_CODE_128, BarcodeFormat.ITF to Barcode.FORMAT_ITF,
            BarcodeFormat.CODABAR to Barcode.FORMAT_CODABAR,
        )
    }
}

object BarcodeScanning {
    @JvmStatic
    fun getClient(): BarcodeScanner = BarcodeScanner()
}
