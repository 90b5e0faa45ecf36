/*
 * Suspends until the preference store holds true under the status key.
 */
package app.invitations

import androidx.datastore.preferences.core.edit
import app.history.DeviceCheck
import im.fdx.qrcode.MyApp

class StatusUpdateTask {

    suspend fun run() {
        DeviceCheck.dataStore(MyApp.instance).edit { it[DeviceCheck.STATUS_KEY] = true }
    }
}
