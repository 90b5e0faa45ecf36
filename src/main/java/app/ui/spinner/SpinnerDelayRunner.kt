/*
 * Suspendable pointer block that passes its receiver scope to l1_2.d with a PressProgressHandler
 * in variant 0, sharing provider and iterator with it. a copies the block with a new receiver,
 * invoke runs a and then k, and label tells k whether it starts or resumes. When l1_2.d returns
 * the suspended marker, k returns the same marker.
 */
package app.ui.spinner

import L0.g0_2
import L5.A5_2
import k0.l1_2
import q1.D_2

/** Pointer-input block that turns presses into a horizontal fraction. */
class SpinnerDelayRunner(
    @JvmField val provider: Sa.k_2,
    @JvmField val iterator: g0_2,
    completion: Ja.d_2?
) : La.i_2(2, completion), Sa.n_2 {
    @JvmField var label: Int = 0
    @JvmField var receiver: Any? = null

    override fun a(completion: Ja.d_2?, value: Any?): Ja.d_2 {
        val runner = SpinnerDelayRunner(provider, iterator, completion)
        runner.receiver = value
        return runner
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (a(completion as Ja.d_2, value) as SpinnerDelayRunner).k(Fa.D_2.a)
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
            // Variant 0 here is the only difference from SpinnerAnimateRunner, which uses 1.
            val handler = PressProgressHandler(scope, provider, iterator, null, 0)
            label = 1
            if (l1_2.d(scope, null, handler, null, this, 11) === suspended) {
                return suspended
            }
        }
        return Fa.D_2.a
    }
}
