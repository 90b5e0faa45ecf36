/*
 * Sets the finished flag in the preference store, then finishes the context, which must be an
 * Activity or the cast throws.
 */
package app.invitations

import android.app.Activity
import android.content.Context
import androidx.datastore.preferences.core.edit
import app.history.DeviceCheck
import im.fdx.qrcode.MyApp

class ContextActivityFinisher(private val context: Context) {

    suspend fun run() {
        DeviceCheck.dataStore(MyApp.instance).edit { it[DeviceCheck.FINISHED_KEY] = true }
        (context as Activity).finish()
    }
}
