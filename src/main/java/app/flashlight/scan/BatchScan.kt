package app.flashlight.scan

import android.media.MediaPlayer
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.history.DeviceCheck
import app.history.HistoryItem
import app.qrcode.vibrate2
import im.fdx.qrcode.R
import kotlinx.coroutines.launch
import qrcode.actions.saveResult

/**
 * Batch mode's handling of a decoded code (the source form of FrameHandler kind 0's batch branch):
 * a code already in [results] is dropped; a new one plays the success sound and vibrates as the
 * settings say, joins the list and is saved to history.
 */
fun addBatchResult(context: ComponentActivity, item: HistoryItem, results: MutableList<String>) {
    if (results.contains(item.content)) return
    if (DeviceCheck.soundEnabled.value) {
        // Each playback gets its own player, released when it completes.
        MediaPlayer.create(context, R.raw.success)?.apply {
            setOnCompletionListener { it.release() }
            start()
        }
    }
    if (DeviceCheck.vibrationEnabled.value) vibrate2(context)
    results.add(item.content)
    context.lifecycleScope.launch { saveResult(item) }
}
