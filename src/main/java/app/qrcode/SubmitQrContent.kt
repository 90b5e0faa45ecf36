package app.qrcode

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.encoding.BarcodeWriter
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import qrcode.actions.ContentType

/**
 * Creates the barcode of [type] from the field's text. Text that the format cannot encode (the
 * writer refuses it, as on the code screen) creates nothing: the field is cleared and [isError]
 * set, so the field shows the invalid-input hint.
 */
fun submitQrContent(
    type: ContentType,
    activity: ComponentActivity,
    text: MutableState<TextFieldValue>,
    isError: MutableState<Boolean>,
) {
    val content = text.value.text
    try {
        BarcodeWriter(5).encode(content, BarcodeFormat.valueOf(type.name), 900, emptyMap<EncodeHintType, Any>())
    } catch (e: IllegalArgumentException) {
        text.value = TextFieldValue()
        isError.value = true
        return
    }
    activity.handleInput(content, type.name)
}
