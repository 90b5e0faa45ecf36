package app.invitations

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Custom draw scope for circular progress indicator.
 * 
 * Draws a circular progress arc with a background circle.
 * 
 * @param color Progress indicator color
 * @param countState State containing the current count (capped at 3 for a full circle)
 */
internal class CircleProgressDrawer(
    private val color: Color,
    private val countState: MutableState<Int>,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) = with(drawScope) {
        // A faint full ring drawn first serves as the track beneath the progress arc.
        drawCircle(
            color = color.copy(alpha = 0.4f),
            style = Stroke(width = 48.0f, cap = StrokeCap.Round),
        )
        // Counts above 3 are clamped to 3, giving a fraction in 0..1; for example, count 2 gives
        // 0.667, a 240-degree sweep.
        val count = (if (countState.value > 3) 3 else countState.value) / 3.0f
        // Starts at -90 degrees (twelve o'clock) and sweeps clockwise in a square sized by the
        // width, centred on the canvas.
        drawArc(
            color = color,
            startAngle = -90.0f,
            sweepAngle = 360.0f * count,
            useCenter = false,
            topLeft = size.center - Offset(size.width / 2, size.width / 2),
            size = Size(size.width, size.width),
            style = Stroke(width = 48.0f, cap = StrokeCap.Round),
        )
    }
}
