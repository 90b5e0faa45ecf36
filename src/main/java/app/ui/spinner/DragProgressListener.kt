package app.ui.spinner

import L0.g0_2
import M5.y4_2
import q1.D_2

/**
 * Drag callback that maps the pointer position to a fraction of the area:
 * variant 0 uses x over the width, any other variant y over the height.
 */
class DragProgressListener(
    @JvmField val scope: D_2,
    @JvmField val onAdded: Sa.k_2,
    @JvmField val filesArray: g0_2,
    @JvmField val file: Int
) : kotlin.jvm.internal.n_2(2), Sa.n_2 {

    override fun invoke(value: Any?, dragAmount: Any?): Any? {
        return when (file) {
            0 -> {
                val change = value as q1.p_2
                // The upper 32 bits of x0 are the divisor here. Clamping keeps the result in 0..1
                // when the pointer leaves the area. For example, x 150 over 300 gives 0.5.
                val fraction = y4_2.e(d1.c_2.f(change.c) / (scope.x0 shr 32).toInt(), 0.0f, 1.0f)
                val progress = filesArray
                progress.h(fraction)
                // The callback receives what the state holds after the write, not the raw
                // fraction.
                val current = progress.g()
                onAdded.invoke(current)
                Fa.D_2.a
            }
            else -> {
                val change = value as q1.p_2
                // The lower 32 bits of x0 are the divisor. For example, y 50 over 200 gives 0.25.
                val fraction = y4_2.e(d1.c_2.g(change.c) / (scope.x0 and 0xffffffffL).toInt(), 0.0f, 1.0f)
                val progress = filesArray
                progress.h(fraction)
                val current = progress.g()
                onAdded.invoke(current)
                Fa.D_2.a
            }
        }
    }
}
