package app.invitations

import androidx.datastore.preferences.core.edit
import app.history.DeviceCheck
import app.ui2.AppHolder

class StatusUpdateTask {

    /**
     * Suspends until the status flag is stored as true.
     */
    suspend fun run() {
        DeviceCheck.take(AppHolder.app).edit { it[DeviceCheck.STATUS_KEY] = true }
    }
}
