/*
 * A settings writer that holds one boolean; each invoke opens an edit on the preferences store
 * DeviceCheck gives for MyApp.instance and hands over that value.
 */
package app.invitations

import androidx.datastore.preferences.core.edit
import app.history.DeviceCheck
import app.history.SetBooleanSuspendLambda
import im.fdx.qrcode.MyApp

internal class SetToggleCoroutine(
    private val enabled: Boolean
) : SuspendLambda(2) {

    override suspend fun invoke() {
        // Persists the sound switch under DeviceCheck.soundKey.
        DeviceCheck.dataStore(MyApp.instance).edit(SetBooleanSuspendLambda(DeviceCheck.soundKey, enabled))
    }
}
