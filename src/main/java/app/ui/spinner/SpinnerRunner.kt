/*
 * Suspendable pointer block that passes its receiver scope to l1_2.d together with a
 * PressStateHandler in variant 1, sharing critique and progress. a clones it with a fresh
 * receiver, invoke runs a and then k, and label distinguishes a first run from a resume. A
 * suspended marker from l1_2.d is passed back up so the caller waits.
 */
package app.ui.spinner

import L0.d0_2
import L5.A5_2
import k0.l1_2
import q1.D_2

/** Pointer-input block that reports presses on the area to [critique] through [progress]. */
class SpinnerRunner(
    @JvmField val critique: Sa.k_2,
    @JvmField val progress: d0_2,
    completion: Ja.d_2?
) : La.i_2(2, completion), Sa.n_2 {
    @JvmField var label: Int = 0
    @JvmField var receiver: Any? = null

    override fun a(completion: Ja.d_2?, value: Any?): Ja.d_2 {
        val runner = SpinnerRunner(critique, progress, completion)
        runner.receiver = value
        return runner
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (a(completion as Ja.d_2, value) as SpinnerRunner).k(Fa.D_2.a)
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
            // The trailing null and 1 are handed to PressStateHandler as they stand.
            val handler = PressStateHandler(scope, critique, progress, null, 1)
            label = 1
            if (l1_2.d(scope, null, handler, null, this, 11) === suspended) {
                return suspended
            }
        }
        return Fa.D_2.a
    }
}
