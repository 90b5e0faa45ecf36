/*
 * Gates the eye-frame custom-color toggle. Premium users, and users whose stored unlock flag is
 * true, get stateX and the template updated and onChanged called. Everyone else only has stateY
 * raised.
 */
package app.qrcode.template

import androidx.compose.runtime.MutableState
import app.history.DeviceCheck
import im.fdx.qrcode.MyApp
import im.fdx.qrcode.ui.custom.QRTemplate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun EyeFrameCustomColorCoroutine(
    customColor: Boolean,
    template: QRTemplate,
    onChanged: TemplateLambda,
    stateX: MutableState<Boolean>,
    stateY: MutableState<Boolean>
) {
    val premium = DeviceCheck.isPremium()
    if (!premium) {
        val key = DeviceCheck.customColorUnlockedKey
        val data = DeviceCheck.dataStore(MyApp.instance).data
        // Reads a single snapshot of the preferences, and a missing key counts as locked.
        val unlocked = data.map { it[key] ?: false }.first()
        if (!unlocked) {
            // Returns without touching stateX or the template, so the toggle stays as it was.
            stateY.value = true
            return
        }
    }

    stateX.value = customColor
    template.options.isEyeFrameCustomColor = customColor
    onChanged(template)
}
