/*
 * Draws one horizontal divider along the bottom of a draw scope, using a color given as a packed
 * Compose color value, and is used as a drawing lambda.
 */
package app.crop.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class BackgroundDrawer(private val color: Long) : Function1<DrawScope, Unit> {
    /**
     * The 2dp stroke is centred on a line inset 1dp, so it covers exactly the bottom 2dp of the
     * area.
     */
    override fun invoke(drawScope: DrawScope) {
        // Line across the full width, 1dp above the bottom edge
        drawScope.drawLine(
            Color(color.toULong()),
            Offset(0.0f, drawScope.size.height - drawScope.run { 1.dp.toPx() }),
            Offset(
                drawScope.size.width,
                drawScope.size.height - drawScope.run { 1.dp.toPx() },
            ),
            drawScope.run { 2.dp.toPx() },
        )
    }
}
