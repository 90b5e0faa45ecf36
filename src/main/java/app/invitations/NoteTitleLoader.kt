/*
 * Copies the text of the TextFieldValue in fieldState into titleState. It then saves a copy of
 * result carrying that note through updateHistories, and finally sets the same note on result
 * itself.
 */
package app.invitations

import androidx.compose.runtime.MutableState
import app.history.HistoryItem
import app.history.HistoryRepository
import kotlinx.coroutines.CoroutineScope

class NoteTitleLoader(
    private val result: HistoryItem,
    private val fieldState: MutableState<Any?>,
    private val titleState: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        titleState.value = (fieldState.value as androidx.compose.ui.text.input.TextFieldValue).annotatedString.text
        // The saved copy keeps whatever favorite flag the in-memory item holds.
        val updatedResult = result.copy(note = titleState.value as String)
        HistoryRepository.updateHistories(updatedResult)
        // result changes only after updateHistories returns, so if the update throws, result keeps
        // its old note.
        result.note = titleState.value as String
    }
}
