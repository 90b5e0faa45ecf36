/*
 * Click callback that sets a template's text location to bottom for case 0, or to top otherwise,
 * and then reports the changed template.
 */
package app.qrcode.template

import androidx.compose.runtime.MutableState
import im.fdx.qrcode.ui.custom.QRTemplate

class TextLocationSetter(
    private val qrTemplate: QRTemplate,
    private val onChange: TemplateLambda,
    private val textLocationState: MutableState<String>,
    private val caseIndex: Int
) : () -> Unit {

    override fun invoke() {
        when (caseIndex) {
            0 -> {
                // The state is written first and the template copies it, so both hold the same
                // string before onChange receives the mutated template.
                textLocationState.value = "bottom"
                qrTemplate.options.textLocation = textLocationState.value
                onChange.invoke(qrTemplate)
            }
            else -> {
                textLocationState.value = "top"
                qrTemplate.options.textLocation = textLocationState.value
                onChange.invoke(qrTemplate)
            }
        }
    }
}
