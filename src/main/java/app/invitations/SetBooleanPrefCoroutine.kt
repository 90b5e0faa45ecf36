/*
 * Wraps a single preferences write as a suspend lambda whose flag is fixed at construction, so
 * each invoke writes the same value again.
 */
package app.invitations

import androidx.datastore.preferences.core.edit
import app.history.DeviceCheck
import app.history.SetBooleanSuspendLambda
import im.fdx.qrcode.MyApp

internal class SetBooleanPrefCoroutine(
    private val enabled: Boolean
) : SuspendLambda(2) {

    /**
     * Persists enabled under DeviceCheck.scannerToggleKey, replacing any earlier value.
     */
    override suspend fun invoke() {
        DeviceCheck.dataStore(MyApp.instance).edit(SetBooleanSuspendLambda(DeviceCheck.scannerToggleKey, enabled))
    }
}
