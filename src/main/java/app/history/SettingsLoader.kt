package app.history

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.tasks.await

/**
 * The loading state starts as LOADING, and only loadSettings changes it.
 */
object SettingsLoader {
    @JvmField
    val _loadingState = MutableStateFlow(
        ComponentContainer.LOADING
    )

    @JvmField
    val loadingFlow = _loadingState.asStateFlow()

    @JvmField
    val settingsStore = lazy { FirebaseRemoteConfig.getInstance() }

    @JvmField
    val isGiftEnabled: Boolean

    // The flags are read once, when the object is first used.
    init {
        settingsStore.value.getBoolean("is_discount")
        settingsStore.value.getBoolean("is_hide_ad")
        // The first two reads are discarded; only "is_gift" is kept.
        isGiftEnabled = settingsStore.value.getBoolean("is_gift")
    }

    // Awaits the settings task and publishes the outcome as the loading state; failures are reported.
    suspend fun loadSettings() {
        try {
            val result = settingsStore.value.fetchAndActivate().await()
            if (result) {
                _loadingState.value = ComponentContainer.SUCCESSFUL
            } else {
                _loadingState.value = ComponentContainer.ERROR
            }
        } catch (e: Exception) {
            // On an exception the state is set to ERROR.
            FirebaseCrashlytics.getInstance().recordException(e)
            _loadingState.value = ComponentContainer.ERROR
        }
    }
}
