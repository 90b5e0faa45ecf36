/*
 * Stores a copy of the item with the new favorite flag, and only after that update returns does it
 * change the original item and the Compose state.
 */
package app.invitations

import androidx.compose.runtime.MutableState
import app.history.HistoryItem
import app.history.HistoryRepository

internal class SetFavoriteCoroutine(
    private val item: HistoryItem,
    private val favor: Boolean,
    private val favorState: MutableState<Boolean>
) : SuspendLambda(2) {

    override suspend fun invoke() {
        val newItem = item.copy(isFavorite = favor)
        HistoryRepository.updateHistories(*arrayOf(newItem))
        item.isFavorite = favor
        favorState.value = favor
    }
}
