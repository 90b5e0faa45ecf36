/*
 * Suspendable pointer block that hands its receiver scope to K.c together with a
 * DragProgressListener in variant 0. That listener divides the change's x by the high 32 bits of
 * scope.x0 and clamps the result to 0..1. It then writes the result to installedPackages and
 * passes the state's value to iSdCard. a copies the block with a new receiver, and invoke runs a
 * and then k.
 */
package app.ui.spinner

import L0.g0_2
import L5.A5_2
import k0.K
import q1.D_2

/** Pointer-input block that turns horizontal drags into a fraction. */
class DragProgressCollector(
    @JvmField val iSdCard: Sa.k_2,
    @JvmField val installedPackages: g0_2,
    completion: Ja.d_2?
) : La.i_2(2, completion), Sa.n_2 {
    @JvmField var label: Int = 0
    @JvmField var receiver: Any? = null

    override fun a(completion: Ja.d_2?, value: Any?): Ja.d_2 {
        val collector = DragProgressCollector(iSdCard, installedPackages, completion)
        collector.receiver = value
        return collector
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (a(completion as Ja.d_2, value) as DragProgressCollector).k(Fa.D_2.a)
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
            val listener = DragProgressListener(scope, iSdCard, installedPackages, 0)
            label = 1
            // label becomes 1 before K.c, so a resume after suspension takes the other branch; any
            // label other than 0 or 1 throws.
            if (K.c(scope, null, listener, this, 7) === suspended) {
                return suspended
            }
        }
        return Fa.D_2.a
    }
}
