/*
 * Suspends in lifecycleOwner.repeatOnLifecycle, which starts IncrementCounterSuspend built on
 * state each time the owner reaches RESUMED and cancels it when the owner drops below. The call
 * returns only once the lifecycle is destroyed.
 */
package app.invitations

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class LifecycleStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val state: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED, IncrementCounterSuspend(state, null) as suspend CoroutineScope.() -> Unit)
    }
}
