package capture

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.qrcode.template.TemplateLambda
import im.fdx.qrcode.ui.custom.QRTemplate

/**
 * The template editor's text field handler: shows the typed value in [textState] and hands on a
 * copy of [template] whose text under or over the code ([kind] 5) is the typed text.
 */
class TemplateFieldUpdater(
    private val template: QRTemplate,
    private val onTemplateChange: TemplateLambda,
    private val textState: MutableState<TextFieldValue>,
    private val kind: Int,
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        textState.value = value
        onTemplateChange(template.copy(options = template.options.copy(textDisplay = value.text)))
    }
}
