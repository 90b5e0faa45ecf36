package app.qrcode.template

import android.content.Context
import android.content.Intent
import capture.FrameCopyState
import im.fdx.qrcode.pages.custom.AddToImageResultActivity
import kotlinx.coroutines.CoroutineScope

internal class ImageResultCoroutine(
    private val viewModel: FrameCopyState,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    // Runs the pending capture, publishes the captured frame and opens the result screen.
    override suspend fun invoke(p1: CoroutineScope) {
        // Runs the pending job before reading frame, so the frame read next can hold its result.
        viewModel.job?.invoke()
        // A null frame leaves bitmapSlotC unchanged, but the result screen still opens.
        viewModel.frame.value?.let { bitmapSlotC.value = it }
        context.startActivity(Intent(context, AddToImageResultActivity::class.java))
    }
}
