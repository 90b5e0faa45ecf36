/*
 * Saves one history item's favorite flag, then copies the flag onto the in-memory item and the
 * Compose state behind the icon.
 */
package app.invitations

import app.history.HistoryItem
import app.history.HistoryRepository
import androidx.compose.runtime.MutableState

suspend fun toggleFavorite(item: HistoryItem, favor: Boolean, favorState: MutableState<Boolean>) {
    HistoryRepository.updateHistories(
        historyItems = *arrayOf(
            item.copy(
                isFavorite = favor
            )
        )
    )
    // These two writes run only after the repository call returns, so the icon changes once the
    // save has finished.
    item.isFavorite = favor
    favorState.value = favor
}
