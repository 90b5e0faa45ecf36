/*
 * Fills the given states from the activity's launch intent. Shared plain text becomes a new
 * created history item that is also stored, with no check for an item already set. Any other
 * launch copies the LocalQrState item and reads the from_result flag.
 */
package app.invitations

import android.content.Intent
import androidx.compose.runtime.MutableState
import app.history.HistoryItem
import app.history.HistoryRepository
import im.fdx.qrcode.pages.main.CreateQRCodeActivity

suspend fun ShareIntentContinuation(
    sharedLaunchHandler: CreateQRCodeActivity,
    sharedContent: MutableState<HistoryItem?>,
    fromResult: MutableState<Boolean>
) {
    if (sharedLaunchHandler.intent?.action == Intent.ACTION_SEND) {
        // A send of any other type, or one without text, leaves both states as they were.
        if ("text/plain" == sharedLaunchHandler.intent.type) {
            val intentDataString = sharedLaunchHandler.intent.getStringExtra(Intent.EXTRA_TEXT)
            if (intentDataString != null) {
                sharedContent.value = HistoryItem(intentDataString, "CREATE", "TEXT")
                HistoryRepository.insertHistory(sharedContent.value!!)
            }
        }
    } else {
        fromResult.value = sharedLaunchHandler.intent.getBooleanExtra("from_result", false)
        sharedContent.value = LocalQrState.value
    }
}
