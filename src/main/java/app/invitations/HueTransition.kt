/*
 * Animation callback that writes an HSV colour, blended between two endpoints at each progress
 * fraction, into a shared Compose state; velocity is ignored.
 */
package app.invitations

import androidx.compose.runtime.MutableState
import androidx.compose.ui.util.lerp
import app.color.HsvColor
import kotlin.math.roundToInt

class HueTransition(
    private val state: MutableState<HsvColor>,
    private val start: HsvColor,
    private val end: HsvColor,
) : (Float, Float) -> Unit {
    override fun invoke(fraction: Float, velocity: Float) {
        var color = start
        if (fraction != 0f) {
            color = if (fraction == 1f) {
                end
            } else {
                // Interpolate the hue along the shorter way around the colour wheel
                val delta = (end.hue - start.hue) % 360
                // Kotlin's % keeps the sign, so start 350 and end 10 give delta -340, then -680 %
                // 360 = -320, minus delta = +20 degrees.
                HsvColor(
                    ((delta * 2 % 360 - delta) * fraction + start.hue).roundToInt(),
                    lerp(start.saturation, end.saturation, fraction),
                    lerp(start.value, end.value, fraction),
                )
            }
        }
        state.value = color
    }
}
