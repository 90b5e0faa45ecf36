package app.invitations

import app.history.DeviceCheck
import im.fdx.qrcode.MyApp
import kotlinx.coroutines.withContext

/**
 * Coroutine job to toggle statistics enabled state.
 * 
 * @param enabled New enabled state
 */
internal class ToggleStatsJob(private val enabled: Boolean) {
    /**
     * Executes the statistics toggle on the DeviceCheck context.
     */
    suspend fun run() {
        val state = DeviceCheck.autoCopyKey
        // Switches to DeviceCheck's own dispatcher for the app before writing, whatever context
        // the caller uses.
        withContext(DeviceCheck.dispatcher(MyApp.instance)) {
            DeviceCheck.setStateSuspend(state, enabled)
        }
    }
}
