package app.crop.ui

import app.history.HistoryItem
import app.history.HistoryRepository
import androidx.compose.material3.SnackbarDuration as N4_2
import androidx.compose.material3.SnackbarHostState as Y4_2
import androidx.compose.material3.SnackbarResult as h5_2
import kotlinx.coroutines.CoroutineScope as B_2
import app.analytics2.FirebaseAnalyticsHolder

class DeleteHistoryCoroutine(
    val item: HistoryItem,
    val snackbarHostState: Y4_2,
    val message: String,
    val actionLabel: String
) : suspend (B_2) -> Unit {
    override suspend fun invoke(scope: B_2) {
        FirebaseAnalyticsHolder.getAnalytics().logEvent("history_delete", null)
        // The item goes to saveHistories before any snackbar is shown.
        HistoryRepository.saveHistories(item)

        // With no snackbar showing, nothing is dismissed before the new one.
        val existing = snackbarHostState.currentSnackbarData
        existing?.dismiss()

        // Only ActionPerformed is acted on. Any other result leaves the item as it was passed to
        // saveHistories.
        val shown = snackbarHostState.showSnackbar(message, actionLabel, false, N4_2.Long)
        // Undo puts the deleted entry back.
        if (shown == h5_2.ActionPerformed) {
            HistoryRepository.insertHistories(item)
        }
    }
}
