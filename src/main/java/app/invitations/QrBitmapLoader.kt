package app.invitations

import androidx.compose.runtime.MutableState
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.activity.ComponentActivity
import app.qrcode.isKnownType
import app.qrcode.LibQrView
import app.history.HistoryItem
import app.history.HistoryRepository
import dalvelor.QRTemplates
import qrcode.actions.ContentType
import app.encoding.BarcodeWriter
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType

// builds the barcode bitmap for a history item: plain barcode formats are encoded directly,
// anything else is drawn with the item's saved template or the default one
suspend fun QrBitmapLoader(
    msg: String,
    content: String,
    item: HistoryItem,
    bitmapState: MutableState<Bitmap?>,
    type: ContentType,
    activity: ComponentActivity
) {
    // Known barcode types are encoded directly, and everything else goes through a template.
    if (isKnownType(msg)) {
        val writer = BarcodeWriter(5)
        var bmp: Bitmap? = null
        // Only IllegalArgumentException is caught; bmp then stays null and the preview is cleared.
        try {
            // The !! relies on msg exactly matching a BarcodeFormat name.
            val type = BarcodeFormat.values().find { it.name == msg }!!
            // PDF_417, AZTEC and DATA_MATRIX are drawn 370 px wide, and every other format 900 px.
            val w = if (type == BarcodeFormat.PDF_417 || type == BarcodeFormat.AZTEC ||
                type == BarcodeFormat.DATA_MATRIX
            ) 370 else 900
            val opts = mapOf(EncodeHintType.MARGIN to 2)   // white border around the code
            val matrix = writer.encode(content, type, w, opts)!!
            bmp = LibQrView.toBitmap(matrix)
        } catch (e: IllegalArgumentException) {
            // content cannot be encoded, leave the bitmap empty
        }
        // set encoded bitmap to result state for preview
        bitmapState.value = bmp
    } else {
        val history = HistoryRepository.findHistoryWithTemplate(item.id)
        // Only the first saved template is used when the item has several.
        val template = history.qrTemplate.firstOrNull()
        if (template != null) {
            bitmapState.value = LibQrView.label(content, template)
        } else {
            // A fresh default template is used, and it gets the content type's logo only when that
            // type has one.
            val tpl = QRTemplates.defaultTemplate()
            if (type.isSocial()) {
                val logoBmp = BitmapFactory.decodeResource(activity.resources, type.drawableRes)
                tpl.options.logo = logoBmp
            }
            bitmapState.value = LibQrView.label(content, tpl)
        }
    }
}
