package app.qrcode.template

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState

internal class ColorGridContent(
    private val colors: List<Int>,
    private val headerState: MutableState<Boolean>,
    private val onColorSelected: (Int) -> Unit,
    private val gridSpacing: Long,
    private val selectedColor: MutableState<Int?>,
) : (LazyGridScope) -> Unit {
    override fun invoke(p1: LazyGridScope) {
        // The header is always the first grid item. With an empty colors list, the grid shows only
        // the header.
        p1.item { ColorGridHeader(headerState) }
        p1.items(colors) { color ->
            ColorItemContent(color, onColorSelected, gridSpacing, selectedColor)
        }
    }
}
