/*
 * Suspendable pointer block that passes its receiver scope to K.c with a DragStateHandler in
 * variant 1, sharing layer and progress. a copies the block with a new receiver, invoke runs a and
 * then k, and label marks whether k starts or resumes. A suspended marker from K.c is returned as
 * is.
 */
package app.ui.spinner

import L0.d0_2
import L5.A5_2
import k0.K
import q1.D_2

/** Pointer-input block that reports drags on the area to [layer] through [progress]. */
class SpinnerTicker(
    @JvmField val layer: Sa.k_2,
    @JvmField val progress: d0_2,
    completion: Ja.d_2?
) : La.i_2(2, completion), Sa.n_2 {
    @JvmField var label: Int = 0
    @JvmField var receiver: Any? = null

    override fun a(completion: Ja.d_2?, value: Any?): Ja.d_2 {
        val ticker = SpinnerTicker(layer, progress, completion)
        ticker.receiver = value
        return ticker
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (a(completion as Ja.d_2, value) as SpinnerTicker).k(Fa.D_2.a)
    }

    override fun k(result: Any?): Any? {
        val suspended = Ka.a.COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            A5_2.g(result)
        } else {
            A5_2.g(result)
            val scope = receiver as D_2
            // The handler receives the same scope that K.c gets, along with layer, progress and
            // variant 1.
            val handler = DragStateHandler(scope, layer, progress, 1)
            label = 1
            if (K.c(scope, null, handler, this, 7) === suspended) {
                return suspended
            }
        }
        return Fa.D_2.a
    }
}
