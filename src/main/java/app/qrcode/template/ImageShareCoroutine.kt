/*
 * Runs the view model's pending job, hands any pending bitmap to QrScannerScreen.bitmapSlotB, then
 * opens AddToImageResultActivity.
 */
package app.qrcode.template

import android.content.Context
import android.content.Intent
import capture.FrameCopyState
import im.fdx.qrcode.pages.custom.AddToImageResultActivity

/**
 * 等待图片加载完成，然后进行图片共享。
 */
suspend fun imageShare(
    viewModel: FrameCopyState,
    context: Context
) {
    // This is skipped if job is null, and it runs before pending is read.
    viewModel.job?.invoke()
    // 只有在已有图片时才更新共享图片
    viewModel.pending.value?.let { bitmap ->
        QrScannerScreen.bitmapSlotB.value = bitmap
    }
    // 跳转到图片结果页
    context.startActivity(Intent(context, AddToImageResultActivity::class.java))
}
