/*
 * Renders one color swatch in a lazy grid cell. The swatch is marked selected when its color
 * equals the shared selected-color state. Its click action is remembered and built from that
 * color, the callback and the same state.
 */
package app.qrcode.template

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui3.ColorSwatch
import im.fdx.qrcode.ui.custom.MyColor

class ColorItemContent(
    private val colors: List<MyColor>,
    private val onColorSelected: (MyColor) -> Unit,
    private val itemKey: Long,
    private val selectedColorState: MutableState<MyColor>
) {
    @Composable
    operator fun invoke(item: LazyGridItemScope, index: Int) {
        val color = colors[index]
        val selected = selectedColorState.value == color
        // The keys are only the color and the callback, so recomposition reuses the same click
        // object; swapping in a different state object would not rebuild it.
        val onClick = remember(color, onColorSelected) {
            ClickActionLambda(color, onColorSelected, selectedColorState, 1)
        }
        ColorSwatch(selected, color, onClick, itemKey)
    }
}
