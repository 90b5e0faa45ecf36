/*
 * Applies a picked color to the template's background when action is 0 and to its foreground
 * otherwise. It clears that layer's image, then passes the same template to onChange.
 */
package app.qrcode.template

import im.fdx.qrcode.ui.custom.MyColor
import im.fdx.qrcode.ui.custom.QRTemplate

class BrushColorCallback(
    val template: QRTemplate,
    val onChange: TemplateLambda,
    val action: Int
) : Function1<MyColor, Unit> {
    override fun invoke(myColor: MyColor) = when(action) {
        0 -> {
            template.options.bgBrush = myColor
            template.options.bgImage = null
            onChange.invoke(template)
        }
        else -> {
            template.options.fgBrush = myColor
            template.options.fgImage = null
            onChange.invoke(template)
        }
    }
}
