package app.invitations

import app.history.edit
import app.history.DeviceCheck
import app.history.SetStringSuspendLambda
import im.fdx.qrcode.MyApp

internal class SetPrefStringCoroutine(
    private val value: String
) : SuspendLambda(2) {

    override suspend fun invoke() {
        // Overwrites DeviceCheck.themeModeKey with value, storing an empty string as given.
        DeviceCheck.dataStore(MyApp.instance).edit(SetStringSuspendLambda(DeviceCheck.themeModeKey, value))
    }
}
