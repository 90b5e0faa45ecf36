/*
 * Starts the create screen, hands input or a scan result on to coroutines that open the next
 * screen, and gives scan feedback. For a scan, handleScanResult clears the confirming flag, then
 * plays a beep, vibrates and copies the content, each only if its DeviceCheck setting is on, and
 * finally opens the result. vibrate2 chooses among three vibration APIs by SDK level.
 */
package app.qrcode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.CombinedVibration
import android.os.Vibrator
import android.os.VibratorManager
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.history.DeviceCheck
import app.history.HistoryItem
import haptics.VibrationAttributesFactory
import im.fdx.qrcode.R
import im.fdx.qrcode.pages.create.CreateMiddleActivity
import kotlinx.coroutines.launch
import qrcode.actions.MediaCompletionListener
import qrcode.actions.openCreateQrCode
import qrcode.actions.openScanResult
import kotlin.jvm.internal.Ref
import vibration.VibrationEffects

fun startCreateActivity(activity: Activity, type: String) {
    val intent = Intent(activity, CreateMiddleActivity::class.java)
    intent.putExtras(bundleOf("qrCodeType" to type))
    activity.startActivity(intent)
}

fun ComponentActivity.handleInput(input: String, codeType: String) {
    // lifecycleScope cancels this coroutine when the activity is destroyed.
    lifecycleScope.launch { openCreateQrCode(input, codeType, this@handleInput) }
}

fun ComponentActivity.handleScanResult(
    item: HistoryItem,
    clipboardManager: ClipboardManager,
    fromFile: Boolean,
    isConfirming: ((Boolean) -> Unit)?
) {
    // Scans not from a file return here, so for them no callback, sound, vibration, copy or
    // navigation happens.
    if (!fromFile) return
    isConfirming?.invoke(false)
    if (DeviceCheck.soundEnabled.value) {
        var mPlayer: MediaPlayer = MediaPlayer.create(this, R.raw.beep)
        mPlayer.isLooping = false
        // The listener gets the player through a reference holder rather than directly.
        mPlayer.setOnCompletionListener(MediaCompletionListener(Ref.ObjectRef<MediaPlayer?>().also { it.element = mPlayer }))
        mPlayer.start()
    }
    if (DeviceCheck.vibrationEnabled.value) {
        vibrate2(this);
    }
    if (DeviceCheck.autoCopyOnScan.value) {
        clipboardManager.setText(
                AnnotatedString(item.content)
        )
    }
    // Navigation runs only after the feedback above has been started, not after the beep finishes.
    lifecycleScope.launch { openScanResult(item, this@handleScanResult) }
}

fun vibrate2(context: ComponentActivity) {
    // API 31 and up use VibratorManager, which drives all vibrators together through a combined
    // effect.
    if (VERSION.SDK_INT >= VERSION_CODES.S) {
        val vibratorManager =
                context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
        val combinedVibration = CombinedVibration.createParallel(VibrationEffects.parallelEffect())
        vibratorManager.vibrate(
                combinedVibration,
                if (VERSION.SDK_INT >= VERSION_CODES.TIRAMISU)
                    VibrationAttributesFactory.attributes()
                else
                    null
        )
    } else {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            // API 26 to 30 take a single VibrationEffect on the default vibrator.
            vibrator.vibrate(VibrationEffects.singleEffect())
        } else {
            // Below API 26 only the deprecated duration form exists, here 1000 milliseconds.
            vibrator.vibrate(1000)
        }
    }
}
