/*
 * Accumulates a transform gesture's zoom and rotation into their state holders, then turns the pan
 * into an offset change.
 */
package app.qrcode.template

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * Applies transform gestures (scale, rotation, pan) to the corresponding state holders.
 */
internal class TransformGestureHandler(
    private val scaleState: MutableState<Float>,
    private val rotationState: MutableState<Float>,
    private val offsetState: MutableState<Offset>,
) : (Float, Offset, Float) -> Unit {
    override operator fun invoke(zoom: Float, pan: Offset, rotation: Float) {
        scaleState.value *= zoom
        rotationState.value += rotation
        val current = offsetState.value
        // Scale and rotation are updated first, so the pan uses the new totals. For example, scale
        // 2, rotation 90 and pan (10, 0) give a scaled pan of (20, 0), which adds (0, 20) to the
        // offset.
        val scaled = pan * scaleState.value
        val rad = rotationState.value * PI / 180
        val cos = cos(rad)
        val sin = sin(rad)
        offsetState.value =
            current + Offset(
                (cos * scaled.x - sin * scaled.y).toFloat(),
                (sin * scaled.x + cos * scaled.y).toFloat(),
            )
    }
}
