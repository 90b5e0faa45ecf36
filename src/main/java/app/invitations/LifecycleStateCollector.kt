package app.invitations

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class LifecycleStateCollector(
    private val lifecycleOwner: androidx.lifecycle.v_2,
    private val state: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The counter update is handed over together with the RESUMED state. The scope parameter
        // is not used here.
        androidx.lifecycle.Y_2.j(lifecycleOwner, androidx.lifecycle.o_2.RESUMED, IncrementCounterSuspend(state))
    }
}
