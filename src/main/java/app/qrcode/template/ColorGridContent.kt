/*
 * Fills a lazy grid with a header item and then one cell per color, building a single
 * ColorItemContent that every cell index reuses.
 */
package app.qrcode.template

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import im.fdx.qrcode.ui.custom.MyColor

internal class ColorGridContent(
    private val colors: List<MyColor>,
    private val headerState: MutableState<Boolean>,
    private val onColorSelected: (MyColor) -> Unit,
    private val gridSpacing: Long,
    private val selectedColor: MutableState<MyColor>,
) : (LazyGridScope) -> Unit {
    override fun invoke(p1: LazyGridScope) {
        p1.item { ColorGridHeader(headerState) }
        val cell = ColorItemContent(colors, onColorSelected, gridSpacing, selectedColor)
        // An empty list leaves only the header, since items(0) adds nothing.
        p1.items(colors.size) { index -> cell(this, index) }
    }
}
