/*
 * Shows a ColorSelector for one eye brush and writes the picked color back through an
 * EyeBrushSetter built with the same mode.
 */
package app.qrcode.template

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import app.qrcode.ColorSelector
import im.fdx.qrcode.ui.custom.MyColor
import im.fdx.qrcode.ui.custom.QRTemplate

class EyeBrushPickerItem(
    private val colors: List<MyColor>,
    private val template: QRTemplate,
    private val onChanged: TemplateLambda,
    private val mode: Int
) {
    @Composable
    operator fun invoke(item: LazyGridItemScope) {
        // Mode 0 reads eyeBallBrush and any other mode reads eyeFrameBrush, which matches the
        // field EyeBrushSetter writes for that mode.
        val selected = when (mode) {
            0 -> template.options.eyeBallBrush
            else -> template.options.eyeFrameBrush
        }
        // A fresh setter is built on every pick; it changes the template in place and then
        // notifies onChanged.
        ColorSelector(colors, selected) { color -> EyeBrushSetter(template, onChanged, mode)(color) }
    }
}
