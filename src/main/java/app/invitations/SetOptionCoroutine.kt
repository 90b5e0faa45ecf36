/*
 * Writes one fixed boolean into the DeviceCheck preferences store each time it is invoked; the
 * value comes from the constructor and cannot change later.
 */
package app.invitations

import androidx.datastore.preferences.core.edit
import app.history.DeviceCheck
import app.history.SetBooleanSuspendLambda
import im.fdx.qrcode.MyApp

internal class SetOptionCoroutine(
    private val enabled: Boolean
) : SuspendLambda(2) {

    override suspend fun invoke() {
        // Persists enabled under DeviceCheck.historyEnabledKey, overwriting any earlier value.
        DeviceCheck.dataStore(MyApp.instance).edit(SetBooleanSuspendLambda(DeviceCheck.historyEnabledKey, enabled))
    }
}
