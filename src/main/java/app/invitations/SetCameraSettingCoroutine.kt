package app.invitations

import android.os.Bundle
import androidx.datastore.preferences.core.edit
import app.history.DeviceCheck
import app.history.SetBooleanSuspendLambda
import app.ui2.AppHolder
import app.analytics2.FirebaseAnalyticsHolder

internal class SetCameraSettingCoroutine(
    private val selected: String,
    private val options: List<CameraOption>
) : SuspendLambda(2) {

    override suspend fun invoke() {
        FirebaseAnalyticsHolder.getAnalytics().logEvent("setting_camera_s", Bundle())
        // This is true only when the first option is selected. Options must be non-empty or the
        // indexing throws.
        val value = selected == options[0].value
        DeviceCheck.dataStore(AppHolder.getApp()).edit(SetBooleanSuspendLambda(DeviceCheck.cameraSettingKey, value))
    }
}
