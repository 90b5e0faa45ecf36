package app.invitations

import androidx.datastore.preferences.core.edit
import app.history.DeviceCheck
import app.ui2.AppHolder

// writes the flag into the app's preference store
suspend fun PreferenceSyncJob(value: Boolean) {
    val key = DeviceCheck.syncEnabledKey
    // edit applies the change atomically and suspends until it is stored.
    DeviceCheck.dataStore(AppHolder.getApp()).edit { prefs ->
        prefs[key] = value
    }
}
