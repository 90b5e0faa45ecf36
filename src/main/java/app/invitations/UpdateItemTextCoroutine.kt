/*
 * Copies the text field's content into textState, saves a copy of the item with that note, then
 * sets the note on the original item.
 */
package app.invitations

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.history.HistoryItem
import app.history.HistoryRepository

internal class UpdateItemTextCoroutine(
    private val item: HistoryItem,
    private val sourceState: MutableState<TextFieldValue>,
    private val textState: MutableState<String>
) : SuspendLambda(2) {

    override suspend fun invoke() {
        // textState is set before the repository call, so the UI shows the new text even if the
        // update fails.
        textState.value = sourceState.value.text
        val newItem = item.copy(note = textState.value)
        HistoryRepository.updateHistories(newItem)
        item.note = sourceState.value.text
    }
}
