/*
 * Wraps a history item's editor-dialog action as a no-argument function: branch 0 launches
 * UpdateItemTextCoroutine with the content and note states, and any other branch launches
 * NoteTitleLoader with them.
 */
package app.invitations

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.history.HistoryItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ClickAction(
    val scope: CoroutineScope,
    val item: HistoryItem,
    val content: MutableState<*>,
    val note: MutableState<*>,
    val isShowEditorDialog: MutableState<Boolean>,
    val branch: Int
) : Function0<Unit> {
    override fun invoke() {
        when (branch) {
            // The dialog flag is cleared right after launch returns, so the dialog closes without
            // waiting for the coroutine to finish.
            0 -> {
                // The state casts are unchecked because of erasure, so a state of the wrong type
                // only fails when its value is used.
                @Suppress("UNCHECKED_CAST")
                scope.launch {
                    UpdateItemTextCoroutine(item, content as MutableState<TextFieldValue>, note as MutableState<String>).invoke()
                }
                isShowEditorDialog.value = false
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                scope.launch {
                    NoteTitleLoader(item, content as MutableState<Any?>, note as MutableState<Any?>).invoke(this)
                }
                isShowEditorDialog.value = false
            }
        }
    }
}
