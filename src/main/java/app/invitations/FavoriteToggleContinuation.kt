package app.invitations

import app.history.HistoryItem
import app.history.HistoryRepository
import androidx.compose.runtime.MutableState

suspend fun toggleFavorite(item: HistoryItem, favor: Boolean, favorState: MutableState<Boolean>) {
    HistoryRepository.updateHistories(
        histories = arrayOf(
            item.copy(
                favorite = favor
            )
        )
    )
    // The item and the UI state change only after the store update returns without throwing.
    item.favorite = favor
    favorState.value = favor
}
