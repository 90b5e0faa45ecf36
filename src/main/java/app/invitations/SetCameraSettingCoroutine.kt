/*
 * Logs a camera-setting analytics event, then stores a boolean preference that records whether the
 * first dialog option was chosen.
 */
package app.invitations

import android.os.Bundle
import androidx.datastore.preferences.core.edit
import app.history.DeviceCheck
import app.history.SetBooleanSuspendLambda
import im.fdx.qrcode.MyApp
import app.analytics2.FirebaseAnalyticsHolder

internal class SetCameraSettingCoroutine(
    private val selected: String,
    private val options: List<DialogData>
) : SuspendLambda(2) {

    override suspend fun invoke() {
        FirebaseAnalyticsHolder.getAnalytics().logEvent("setting_camera_s", Bundle())
        // This is true only when selected matches options[0].title; with titles A and B, picking B
        // stores false, and an empty list throws.
        val value = selected == options[0].title
        DeviceCheck.dataStore(MyApp.instance).edit(SetBooleanSuspendLambda(DeviceCheck.cameraSettingKey, value))
    }
}
