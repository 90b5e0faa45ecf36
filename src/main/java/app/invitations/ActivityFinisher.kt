/*
 * Sets the finished flag in the preference store, then closes the given activity once the write
 * completes.
 */
package app.invitations

import android.app.Activity
import androidx.datastore.preferences.core.edit
import app.history.DeviceCheck
import im.fdx.qrcode.MyApp

class ActivityFinisher(private val activity: Activity) {

    suspend fun run() {
        DeviceCheck.dataStore(MyApp.instance).edit { it[DeviceCheck.FINISHED_KEY] = true }
        activity.finish()
    }
}
