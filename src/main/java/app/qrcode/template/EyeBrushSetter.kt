/*
 * Stores a picked color on the template's eye options, using the ball brush for mode 0 and the
 * frame brush otherwise, then reports the changed template.
 */
package app.qrcode.template

import im.fdx.qrcode.ui.custom.MyColor
import im.fdx.qrcode.ui.custom.QRTemplate

class EyeBrushSetter(
    private val template: QRTemplate,
    private val onChanged: TemplateLambda,
    private val mode: Int
) : (MyColor) -> Unit {
    override fun invoke(color: MyColor) {
        when (mode) {
            0 -> template.options.eyeBallBrush = color
            else -> template.options.eyeFrameBrush = color
        }
        // Runs after the write, so listeners see the new brush.
        onChanged(template)
    }
}
