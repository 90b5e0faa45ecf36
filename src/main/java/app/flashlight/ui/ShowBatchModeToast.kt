/*
 * Toggles batch scanning. If batch mode was on, the collected results are cleared before the flag
 * flips, so leaving batch mode drops them while entering it keeps the list. The caller's message
 * is then toasted and an analytics event with no parameters is logged.
 */
package app.flashlight.ui

import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.analytics2.FirebaseAnalyticsHolder
import app.history.ScanResult
import app.history.isBatchMode
import app.history.updateBatchMode

class ShowBatchModeToast(
    private val resultsState: SnapshotStateList<ScanResult>,
    private val activity: ComponentActivity,
    private val message: String
) {
    suspend fun run() {
        if (isBatchMode()) {
            resultsState.clear()
        }
        val mode = (!isBatchMode())
        updateBatchMode(mode)
        val toastmessage = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
        toastmessage.show()
        FirebaseAnalyticsHolder.getAnalytics().logEvent("scan_camera_batchmode", Bundle())
    }
}
