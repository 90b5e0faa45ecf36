package app.invitations

import androidx.compose.runtime.MutableState
import app.history.HistoryItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Branch 0 saves through UpdateItemTextCoroutine, and any other value saves through
 * NoteTitleLoader.
 */
class ClickAction(
    val scope: CoroutineScope,
    val item: HistoryItem,
    val content: MutableState<String>,
    val note: MutableState<String>,
    val isShowEditorDialog: MutableState<Boolean>,
    val branch: Int
) : Function0<Unit> {
    override fun invoke() {
        when (branch) {
            0 -> {
                scope.launch {
                    UpdateItemTextCoroutine(
                        item = item,
                        text = content,
                        onSaved = note,
                    )
                }
                // The dialog closes at once without waiting for the launched save, which keeps
                // running in scope.
                isShowEditorDialog.value = false
            }

            else -> {
                scope.launch {
                    NoteTitleLoader(
                        item = item, text = content, onSaved = note
                    )
                }
                isShowEditorDialog.value = false
            }
        }
    }
}
