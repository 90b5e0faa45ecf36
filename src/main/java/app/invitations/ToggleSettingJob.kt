package app.invitations

import app.history.DeviceCheck
import im.fdx.qrcode.MyApp
import kotlinx.coroutines.withContext

/**
 * Coroutine job to toggle setting state.
 * 
 * @param enabled New enabled state
 */
internal class ToggleSettingJob(private val enabled: Boolean) {
    /**
     * Executes the setting toggle on the DeviceCheck context.
     */
    suspend fun run() {
        val state = DeviceCheck.autoOpenUrlsKey
        // The write runs on the dispatcher DeviceCheck provides for the app, not on the caller's
        // context.
        withContext(DeviceCheck.dispatcher(MyApp.instance)) {
            DeviceCheck.setStateSuspend(state, enabled)
        }
    }
}
