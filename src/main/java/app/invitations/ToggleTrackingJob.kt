package app.invitations

import app.history.DeviceCheck
import im.fdx.qrcode.MyApp
import kotlinx.coroutines.withContext

/**
 * Coroutine job to toggle tracking enabled state.
 * 
 * @param enabled New enabled state
 */
internal class ToggleTrackingJob(private val enabled: Boolean) {
    /**
     * Executes the tracking toggle on the DeviceCheck context.
     */
    suspend fun run() {
        val state = DeviceCheck.autoCopyOnScanKey
        // The state change runs under DeviceCheck's app dispatcher, so callers may invoke this
        // from any coroutine context.
        withContext(DeviceCheck.dispatcher(MyApp.instance)) {
            DeviceCheck.setStateSuspend(state, enabled)
        }
    }
}
