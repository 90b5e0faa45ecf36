package app.crop.ui

import app.history.HistoryItem
import app.history.HistoryRepository
import I0.N4_2
import I0.V4_2
import I0.Y4_2
import I0.h5_2
import app.analytics2.FirebaseAnalyticsHolder

class DeleteHistoryCoroutine(
    val item: HistoryItem,
    val snackbarHostState: Y4_2,
    val message: String,
    val actionLabel: String
) : suspend (jc.B_2) -> Unit {
    override suspend fun invoke(scope: jc.B_2) {
        FirebaseAnalyticsHolder.getAnalytics().logEvent("history_delete", null)
        // The item goes to saveHistories before any snackbar is shown.
        HistoryRepository.saveHistories(item)

        // When b.value is null, nothing is called before the new snackbar.
        val existing = snackbarHostState.b.value as V4_2?
        existing?.a()

        // Only ActionPerformed is acted on. Any other result leaves the item as it was passed to
        // saveHistories.
        val shown = snackbarHostState.b(message, actionLabel, false, N4_2.Long)
        // Undo puts the deleted entry back.
        if (shown == h5_2.ActionPerformed) {
            HistoryRepository.insertHistories(item)
        }
    }
}
