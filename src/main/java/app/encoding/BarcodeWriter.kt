package app.encoding

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix

/**
 * Encodes a barcode of any ZXing format. [kind] is the selector its caller passes; this writer has
 * one behaviour.
 */
class BarcodeWriter(val kind: Int) {
    /** [width] pixels wide; square for the 2D formats, a third of the width for PDF 417, half for the 1D ones. */
    fun encode(content: String, format: BarcodeFormat, width: Int, hints: Map<EncodeHintType, *>): BitMatrix? {
        val height = when (format) {
            BarcodeFormat.QR_CODE, BarcodeFormat.AZTEC, BarcodeFormat.DATA_MATRIX -> width
            BarcodeFormat.PDF_417 -> width / 3
            else -> width / 2
        }
        return MultiFormatWriter().encode(content, format, width, height, hints)
    }
}
