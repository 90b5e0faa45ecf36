/*
 * Hides a custom-color prompt and, when enabled, saves the custom-color unlock flag as true in
 * DeviceCheck's DataStore.
 */
package app.qrcode.template

import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.edit
import app.history.DeviceCheck
import im.fdx.qrcode.MyApp

suspend fun EyeFrameCheckCoroutine(enabled: Boolean, customColorState: MutableState<Boolean>) {
    // The flag is cleared before the suspending write, so the prompt closes even if the edit fails
    // or is cancelled.
    customColorState.value = false
    if (enabled) {
        val key = DeviceCheck.customColorUnlockedKey
        DeviceCheck.dataStore(MyApp.instance).edit { it[key] = true }
    }
}
