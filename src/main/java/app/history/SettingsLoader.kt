package app.history

import L5.D7_2
import app.common.InstanceFactory
import mc.N_2
import mc.U_2

/**
 * The loading state starts as LOADING, and only loadSettings changes it.
 */
object SettingsLoader {
    @JvmField
    val _loadingState = U_2.b(
        ComponentContainer.LOADING
    )

    @JvmField
    val loadingFlow = N_2(_loadingState)

    @JvmField
    val settingsStore = lazy(InstanceFactory(4))

    @JvmField
    val isGiftEnabled: Boolean

    // The flags are read once, when the object is first used.
    init {
        (settingsStore.value as C8.b_2).c("is_discount")
        (settingsStore.value as C8.b_2).c("is_hide_ad")
        // The first two reads are discarded; only "is_gift" is kept.
        isGiftEnabled = (settingsStore.value as C8.b_2).c("is_gift")
    }

    // Awaits the settings task and publishes the outcome as the loading state; failures are reported.
    suspend fun loadSettings() {
        try {
            val result = D7_2.a((settingsStore.value as C8.b_2).a()) as Boolean
            if (result) {
                _loadingState.i(ComponentContainer.SUCCESSFUL)
            } else {
                _loadingState.i(ComponentContainer.ERROR)
            }
        } catch (e: Exception) {
            // On an exception the state is not updated, so it can stay LOADING.
            f7.b_2.a().b(e)
        }
    }
}
