/*
 * A runnable whose mode picks its work: mode 0 runs a check and then executes an object built from
 * the context and a listener, mode 1 hands a mode-2 task to a new pool, and any other mode passes
 * the context to a static call.
 */
package functions.core

import android.content.Context
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class InitTask(val context: Context, val mode: Int) : Runnable {
    override fun run() {
        val context = context
        when (mode) {
            0 -> {
                val listener = Q7.e(12)
                val availability: s5.f_2 = R5.a.a
                v5.z_2.d("Must be called on the UI thread")
                R5.b_2(
                    context,
                    listener
                ).execute(*arrayOf<Void>())
            }

            1 -> {
                // Core size 0, maximum 1, and an unbounded queue give at most one worker thread,
                // which exits as soon as it is idle because keep-alive is 0.
                ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
                    .execute(InitTask(context, 2))
            }

            else -> {
                m3.e.t(context, l3.b_2(0), m3.e.a, false)
            }
        }
    }
}
