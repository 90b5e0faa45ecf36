/*
 * Suspendable pointer block that passes its receiver scope to K.c with a DragProgressListener in
 * variant 1. That listener divides the change's y by the low 32 bits of scope.x0, clamps the
 * result to 0..1 and stores it in progress. It then hands the stored value to canvasSize. invoke
 * builds a fresh copy through a and starts it with k.
 */
package app.ui.spinner

import L0.g0_2
import L5.A5_2
import k0.K
import q1.D_2

/** Pointer-input block that turns vertical drags into a fraction. */
class DragProgressRunner(
    @JvmField val canvasSize: Sa.k_2,
    @JvmField val progress: g0_2,
    completion: Ja.d_2?
) : La.i_2(2, completion), Sa.n_2 {
    @JvmField var label: Int = 0
    @JvmField var receiver: Any? = null

    override fun a(completion: Ja.d_2?, value: Any?): Ja.d_2 {
        val runner = DragProgressRunner(canvasSize, progress, completion)
        runner.receiver = value
        return runner
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (a(completion as Ja.d_2, value) as DragProgressRunner).k(Fa.D_2.a)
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
            val listener = DragProgressListener(scope, canvasSize, progress, 1)
            label = 1
            // Setting label to 1 first means a resume after suspension takes the label 1 branch;
            // any other label throws IllegalStateException.
            if (K.c(scope, null, listener, this, 7) === suspended) {
                return suspended
            }
        }
        return Fa.D_2.a
    }
}
