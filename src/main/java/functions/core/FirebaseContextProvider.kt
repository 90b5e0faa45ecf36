/*
 * Turns a token result into a value that is null when the result carries an error, and stores an
 * arriving provider's object on the owner before attaching a listener to it.
 */
package functions.core

import android.util.Log

class FirebaseContextProvider(val owner: AppCheckHolder) : i8.a, U5.h_2 {
    override fun y(result: Any?): U5.o_2 {
        result as X6.c_2
        val error = result.b
        when {
            // The error is logged rather than thrown, so callers get a null value instead of a
            // failure.
            error != null -> {
                Log.w("FirebaseContextProvider", "Error getting App Check token. Error: $error")
                return M5.d4_2.e(null)
            }

            else -> {
                return M5.d4_2.e(result.a)
            }
        }
    }

    override fun e(p: i8.b_2) {
        val holder = owner
        val appCheck = p.get() as Z6.b_2
        holder.token.set(appCheck)
        val listener = AppCheckTokenListener()
        (appCheck as X6.e).a(listener)
    }
}
