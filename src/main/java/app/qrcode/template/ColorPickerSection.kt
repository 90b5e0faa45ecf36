/*
 * Passes the color list, current selection and callback to ColorSelector. The Long key is turned
 * into a Compose Color by reading its bits as an unsigned packed color value.
 */
package app.qrcode.template

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.qrcode.ColorSelector
import im.fdx.qrcode.ui.custom.MyColor

class ColorPickerSection(
    private val colors: List<MyColor>,
    private val selectedColor: MyColor,
    private val colorKey: Long,
    private val onColorPicked: (MyColor) -> Unit
) {
    @Composable
    operator fun invoke() {
        ColorSelector(colors, selectedColor, Color(colorKey.toULong()), onColorPicked)
    }
}
