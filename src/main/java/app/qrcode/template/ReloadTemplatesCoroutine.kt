/*
 * Clears the loading flag, then starts the activity-result launcher at once when DeviceCheck is
 * enabled. Otherwise it reads a stored boolean flag and launches only when that flag is true,
 * showing the empty state instead.
 */
package app.qrcode.template

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import app.ui2.AppHolder
import app.history.DeviceCheck
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun reloadTemplates(
    launcher: ManagedActivityResultLauncher<f.j, *>,
    loading: MutableState<Boolean>,
    showEmpty: MutableState<Boolean>
) {
    loading.value = false

    if (DeviceCheck.isEnabled()) {
        launcher.launch(L5.H0_2.a())
        return
    }

    val key = DeviceCheck.flagKey
    val ready = DeviceCheck.dataStore(AppHolder.getContext()).data
    // A missing key counts as false, and first() takes only the current stored value instead of
    // collecting later updates.
    val hasCredentials = ready.map { it[key] ?: false }.first()

    if (!hasCredentials) {
        showEmpty.value = true
    } else {
        launcher.launch(L5.H0_2.a())
    }
}
