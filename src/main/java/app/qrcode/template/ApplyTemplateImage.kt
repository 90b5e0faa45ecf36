/*
 * Runs the chosen template image through the view model's AdjustColorAction processing and saves
 * the output on the template as its foreground or background image. The single suspending invoke
 * marks the UI state as loading when one exists, wraps the bitmap as an ImageBitmap and branches
 * on the returned Result. Only a Success changes the template and calls onTemplateChanged.
 */
package app.qrcode.template

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import app.qrcode.processing.AdjustColorAction
import app.qrcode.processing.Result
import app.qrcode.processing.TemplateViewModel
import app.qrcode.request.ProcessRequest
import im.fdx.qrcode.ui.custom.QRTemplate

class ApplyTemplateImage(val viewModel: TemplateViewModel, val bitmap: Bitmap, val template: QRTemplate, val onTemplateChanged: (QRTemplate) -> Unit, val isFgMode: MutableState<Boolean>) {

    suspend operator fun invoke() {
        val uiState = viewModel.uiState.value
        if (uiState != null) {
            uiState.isLoading.value = true
        }
        // The copy is discarded; the original bitmap is what gets processed.
        bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val img = bitmap.asImageBitmap()
        when (val processResult = viewModel.process(ProcessRequest(AdjustColorAction)) { img }) {
            Result.Loading -> {}
            is Result.Success -> {
                // In foreground mode bgImage is also cleared, so only the new foreground image
                // stays set. Background mode leaves fgImage as it was.
                if (isFgMode.value) {
                    template.options.fgImage = processResult.data.asAndroidBitmap()
                    template.options.bgImage = null
                } else {
                    template.options.bgImage = processResult.data.asAndroidBitmap()
                }
                onTemplateChanged(template)
            }
            is Result.Error -> Unit
        }
    }
}
