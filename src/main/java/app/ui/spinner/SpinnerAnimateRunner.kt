/*
 * Suspendable pointer block that passes its receiver scope to l1_2.d with a PressProgressHandler
 * built in variant 1, sharing fragments and tags with it. a clones the block with a new receiver,
 * invoke runs a and then k, and label records whether k starts fresh or resumes. A suspended
 * marker from l1_2.d is returned unchanged, so the caller waits.
 */
package app.ui.spinner

import L0.g0_2
import L5.A5_2
import k0.l1_2
import q1.D_2

/** Pointer-input block that turns presses into a vertical fraction. */
class SpinnerAnimateRunner(
    @JvmField val fragments: Sa.k_2,
    @JvmField val tags: g0_2,
    completion: Ja.d_2?
) : La.i_2(2, completion), Sa.n_2 {
    @JvmField var label: Int = 0
    @JvmField var receiver: Any? = null

    override fun a(completion: Ja.d_2?, value: Any?): Ja.d_2 {
        val runner = SpinnerAnimateRunner(fragments, tags, completion)
        runner.receiver = value
        return runner
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (a(completion as Ja.d_2, value) as SpinnerAnimateRunner).k(Fa.D_2.a)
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
            // The handler gets variant 1, the only difference from SpinnerDelayRunner, which
            // passes 0.
            val handler = PressProgressHandler(scope, fragments, tags, null, 1)
            label = 1
            if (l1_2.d(scope, null, handler, null, this, 11) === suspended) {
                return suspended
            }
        }
        return Fa.D_2.a
    }
}
