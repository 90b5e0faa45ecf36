/*
 * Keeps two providers, an executor and a token slot, and hands itself to a callback on the
 * deferred value when constructed.
 */
package functions.core

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

class AppCheckHolder(
    val tokenProvider: i8.b_2,
    val instanceId: i8.b_2,
    appCheckDeferred: d7.p_2,
    val executor: Executor
) {
    /**
     * Stays empty until that callback receives the provider.
     */
    val token = AtomicReference<Z6.b_2>()
    init {
        appCheckDeferred.a(FirebaseContextProvider(this))
    }
}
