package app.qrcode.template

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.history.DeviceCheck
import app.history.TemplateRepository
import im.fdx.qrcode.R
import im.fdx.qrcode.ui.custom.QRTemplate

/**
 * Saves the current [template].
 *
 * If [DeviceCheck.isPremium] returns false, it flags that a dialog should be shown.
 * Otherwise, it saves via [TemplateRepository.saveTemplate] and shows a confirmation [Toast].
 */
internal class TemplateSaver(
    private val template: QRTemplate?,
    private val context: Context,
    private val shownState: MutableState<Boolean>,
) {
    suspend fun save() {
        // Non-pro users only get the dialog flag set; nothing is saved and no toast is shown in
        // that branch.
        if (!DeviceCheck.isPremium()) {
            shownState.value = true
        } else {
            // A null template ends the call silently, with no save and no toast.
            val tmp = template ?: return
            TemplateRepository.saveTemplate(context, tmp, true)
            Toast.makeText(context, context.getString(R.string.you_can_access_this_in_settings), Toast.LENGTH_LONG).show()
        }
    }
}
