/*
 * Saves the item into history and then closes the screen through back navigation; the cast throws
 * unless the context is a ComponentActivity.
 */
package app.invitations

import android.content.Context
import androidx.activity.ComponentActivity
import app.history.HistoryItem
import app.history.HistoryRepository

suspend fun dismissItem(item: HistoryItem, context: Context) {
    HistoryRepository.insertHistories(historyItems = *arrayOf(item))
    (context as ComponentActivity).onBackPressedDispatcher.onBackPressed()
}
