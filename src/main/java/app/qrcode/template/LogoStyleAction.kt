/*
 * Handles one tap on a logo option: action 0 removes the logo, and the other actions set its
 * shape. Each branch records the chosen slot in index before notifying onChange.
 */
package app.qrcode.template

import androidx.compose.runtime.MutableIntState
import dalvelor.LogoShape
import im.fdx.qrcode.ui.custom.QRTemplate

class LogoStyleAction(
    val template: QRTemplate,
    val onChange: TemplateLambda,
    val index: MutableIntState,
    val action: Int
) : Function0<Unit> {
    /**
     * The stored index is one below the action, so action 2 stores 1 with ROUNDED, while action 0
     * stores -1 to mark no selection. Any action above 2 falls into the CIRCLE branch.
     */
    override fun invoke() = when(action) {
        0 -> {
            index.intValue = -1
            template.options.logo = null
            onChange.invoke(template)
        }
        1 -> {
            index.intValue = 0
            template.options.logoShape = LogoShape.ORIGINAL
            onChange.invoke(template)
        }
        2 -> {
            index.intValue = 1
            template.options.logoShape = LogoShape.ROUNDED
            onChange.invoke(template)
        }
        else -> {
            index.intValue = 2
            template.options.logoShape = LogoShape.CIRCLE
            onChange.invoke(template)
        }
    }

}
