package app.crop.ui

import app.history.HistoryItem
import app.history.HistoryRepository
import app.analytics2.FirebaseAnalyticsHolder
import androidx.compose.material3.SheetState as r4
import kotlinx.coroutines.CoroutineScope as B_2

class FavorHistoryCoroutine(
    val item: HistoryItem,
    val sheetState: r4
) : suspend (B_2) -> Unit {
    override suspend fun invoke(scope: B_2) {
        // The event is logged before the update, so it is recorded even if the update throws.
        FirebaseAnalyticsHolder.getAnalytics().logEvent("history_favor", null)
        // Stores a copy with favorite flipped; item itself is left as it was.
        HistoryRepository.updateHistories(item.copy(isFavorite = !item.isFavorite))
        // Runs only after the update returns.
        sheetState.hide()
    }
}
