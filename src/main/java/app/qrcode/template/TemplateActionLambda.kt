/*
 * Calls TemplateEditor again with the callback, template and changed flags captured at
 * construction, in the Function2<Composer, Int, Unit> shape used for composable bodies. Both
 * selector branches make the same call, so the selector does not change what is drawn.
 */
package app.qrcode.template

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.qrcode.ui.TemplateEditor
import im.fdx.qrcode.ui.custom.QRTemplate

class TemplateActionLambda(val onTemplateChanged: (QRTemplate) -> Unit, val template: QRTemplate, val changed: Int, val selector: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        when (selector) {
            0 -> {
                // The captured changed value has its lowest bit set and is passed through
                // updateChangedFlags before it reaches TemplateEditor.
                TemplateEditor(
                    onTemplateChanged,
                    template,
                    composer,
                    updateChangedFlags(changed or 1)
                )
            }

            else -> {
                TemplateEditor(
                    onTemplateChanged,
                    template,
                    composer,
                    updateChangedFlags(changed or 1)
                )
            }
        }
    }
}
