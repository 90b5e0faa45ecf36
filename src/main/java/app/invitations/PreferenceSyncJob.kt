package app.invitations

import androidx.datastore.preferences.core.edit
import app.history.DeviceCheck
import im.fdx.qrcode.MyApp

// writes the flag into the app's preference store
suspend fun PreferenceSyncJob(value: Boolean) {
    val key = DeviceCheck.confirmDeletionKey
    // edit applies the change atomically and suspends until it is stored.
    DeviceCheck.dataStore(MyApp.instance).edit { prefs ->
        prefs[key] = value
    }
}
