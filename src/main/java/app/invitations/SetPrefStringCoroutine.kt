package app.invitations

import androidx.datastore.preferences.core.edit
import app.history.DeviceCheck
import app.history.SetStringSuspendLambda
import app.ui2.AppHolder

internal class SetPrefStringCoroutine(
    private val value: String
) : SuspendLambda(2) {

    override suspend fun invoke() {
        // Overwrites DeviceCheck.prefStringKey with value, storing an empty string as given.
        DeviceCheck.dataStore(AppHolder.getApp()).edit(SetStringSuspendLambda(DeviceCheck.prefStringKey, value))
    }
}
