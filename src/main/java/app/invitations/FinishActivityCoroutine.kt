/*
 * Stores one history item, then sends a back press to the hosting activity; the context must be a
 * ComponentActivity or the cast throws.
 */
package app.invitations

import android.content.Context
import androidx.activity.ComponentActivity
import app.history.HistoryItem
import app.history.HistoryRepository

internal class FinishActivityCoroutine(
    private val item: HistoryItem,
    private val context: Context
) : SuspendLambda(2) {

    override suspend fun invoke() {
        val histories = arrayOf(item)
        HistoryRepository.saveHistories(*histories)
        (context as ComponentActivity).onBackPressedDispatcher.onBackPressed()
    }
}
