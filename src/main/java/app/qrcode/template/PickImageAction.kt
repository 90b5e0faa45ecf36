/*
 * Opens the system photo picker, restricted to images, when invoked as a no-argument callback. For
 * every case except 0, it also logs a scan_image_button analytics event with an empty Bundle.
 */
package app.qrcode.template

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import app.analytics2.FirebaseAnalyticsHolder

class PickImageAction(
    private val pickMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest>,
    private val caseIndex: Int
) : () -> Unit {
    override fun invoke() {
        // Case 0 only launches the picker. Case 1 and every other value launch first and then log.
        when (caseIndex) {
            0 -> {
                pickMediaLauncher.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
            }
            1 -> {
                pickMediaLauncher.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
                FirebaseAnalyticsHolder.getAnalytics().logEvent("scan_image_button", Bundle())
            }
            else -> {
                pickMediaLauncher.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
                FirebaseAnalyticsHolder.getAnalytics().logEvent("scan_image_button", Bundle())
            }
        }
    }
}
