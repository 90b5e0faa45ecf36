/*
 * Logs "history_favor", sends a copy of the item with isFavorite flipped to
 * HistoryRepository.updateHistories, then hides the sheet; the passed item object keeps its old
 * flag.
 */
package app.crop.ui

import app.history.HistoryItem
import app.history.HistoryRepository
import app.analytics2.FirebaseAnalyticsHolder
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

class FavorHistoryCoroutine(
    val item: HistoryItem,
    val sheetState: SheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FirebaseAnalyticsHolder.getAnalytics().logEvent("history_favor", null)
        HistoryRepository.updateHistories(item.copy(isFavorite = !item.isFavorite))
        sheetState.hide()
    }
}
