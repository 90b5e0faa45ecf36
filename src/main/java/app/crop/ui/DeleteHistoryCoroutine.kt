/*
 * Logs "history_delete", passes the item to HistoryRepository.saveHistories, dismisses any
 * snackbar already up, then waits on a long snackbar with no dismiss action whose action button
 * re-inserts the same item.
 */
package app.crop.ui

import app.history.HistoryItem
import app.history.HistoryRepository
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import kotlinx.coroutines.CoroutineScope
import app.analytics2.FirebaseAnalyticsHolder

class DeleteHistoryCoroutine(
    val item: HistoryItem,
    val snackbarHostState: SnackbarHostState,
    val message: String,
    val actionLabel: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FirebaseAnalyticsHolder.getAnalytics().logEvent("history_delete", null)
        HistoryRepository.saveHistories(item)

        // With no snackbar showing, nothing is dismissed before the new one.
        val existing = snackbarHostState.currentSnackbarData
        existing?.dismiss()

        // showSnackbar suspends until the snackbar ends; only ActionPerformed calls
        // insertHistories, so a timeout or dismissal leaves the item as saveHistories left it.
        val shown = snackbarHostState.showSnackbar(message, actionLabel, false, SnackbarDuration.Long)
        // Undo puts the deleted entry back.
        if (shown == SnackbarResult.ActionPerformed) {
            HistoryRepository.insertHistories(item)
        }
    }
}
