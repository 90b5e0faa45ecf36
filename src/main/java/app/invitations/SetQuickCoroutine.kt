/*
 * Stores a single boolean preference through the DeviceCheck data store, using the value captured
 * at construction, each time the lambda runs.
 */
package app.invitations

import androidx.datastore.preferences.core.edit
import app.history.DeviceCheck
import app.history.SetBooleanSuspendLambda
import im.fdx.qrcode.MyApp

internal class SetQuickCoroutine(
    private val enabled: Boolean
) : SuspendLambda(2) {

    override suspend fun invoke() {
        // Persists enabled under DeviceCheck.vibrateKey, replacing the earlier stored value.
        DeviceCheck.dataStore(MyApp.instance).edit(SetBooleanSuspendLambda(DeviceCheck.vibrateKey, enabled))
    }
}
