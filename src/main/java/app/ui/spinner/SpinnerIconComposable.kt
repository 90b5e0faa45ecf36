/*
 * Composable restart lambda that calls ColorSliders.HorizontalColorSlider when variant is 0 and
 * VerticalColorSlider for any other variant. Both calls get the stored color, position and
 * onValueChange, plus the composer it is invoked with. changedArg is ignored, and the return is
 * always Fa.D_2.a.
 */
package app.ui.spinner

import Fa.D_2
import sliders.ColorSliders

/** Recomposition callback that re-runs one of the two color slider composables. */
class SpinnerIconComposable(
    @JvmField val color: Long,
    @JvmField val position: Float,
    @JvmField val onValueChange: Sa.k_2,
    @JvmField val changed: Int,
    @JvmField val variant: Int
) : kotlin.jvm.internal.n_2(2), Sa.n_2 {

    override fun invoke(composer: Any?, changedArg: Any?): Any? {
        return when (variant) {
            0 -> {
                val currentComposer = composer as L0.q_2
                // The stored changed flags get their lowest bit set before L0.e.a0; for example,
                // changed 6 becomes 7.
                val flags = L0.e.a0(changed or 1)
                val sliderPosition = position
                val callback = onValueChange
                ColorSliders.HorizontalColorSlider(color, sliderPosition, callback, currentComposer, flags)
                D_2.a
            }
            else -> {
                val currentComposer = composer as L0.q_2
                val flags = L0.e.a0(changed or 1)
                val sliderPosition = position
                val callback = onValueChange
                ColorSliders.VerticalColorSlider(color, sliderPosition, callback, currentComposer, flags)
                D_2.a
            }
        }
    }
}
