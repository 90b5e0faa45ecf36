/*
 * When invoked, it launches a coroutine on the given scope. The coroutine saves the current tab's
 * list into tempList and passes that list to insertFavoriteHistories. It then clears the undo flag
 * and shows a long snackbar with an undo action. If the user takes the action, the saved list is
 * inserted again with insertHistories.
 */
package app.crop.ui

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState
import app.history.HistoryItem
import app.history.HistoryRepository
import app.tabs.TabState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UndoSnackbarAction(
    private val scope: CoroutineScope,
    private val snackbarState: TabState,
    private val snackbarHostState: SnackbarHostState,
    private val message: String,
    private val undoLabel: String,
    private val listScan: MutableState<List<HistoryItem>>,
    private val tempList: MutableState<List<HistoryItem>?>,
    private val listCreate: MutableState<List<HistoryItem>>,
    private val showUndo: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            // Page 0 uses the scan list, and any other page uses the creation list.
            if (snackbarState.currentPage == 0) {
                // The snapshot is taken before the repository call, so tempList holds the list
                // value as it was when the action started.
                tempList.value = listScan.value
                HistoryRepository.insertFavoriteHistories(listScan.value)
            } else {
                tempList.value = listCreate.value
                HistoryRepository.insertFavoriteHistories(listCreate.value)
            }
            showUndo.value = false
            // Dismiss any snackbar still showing before the new one
            snackbarHostState.currentSnackbarData?.dismiss()
            // showSnackbar suspends until the snackbar is dismissed or its action is clicked, so
            // the restore check runs only after that.
            val result = snackbarHostState.showSnackbar(
                message = message,
                actionLabel = undoLabel,
                withDismissAction = false,
                duration = SnackbarDuration.Long,
            )
            // Restore the saved items only if the action was clicked
            if (result == SnackbarResult.ActionPerformed) {
                // tempList is read again at this later point, so a write to it in the meantime
                // changes what is restored. If it is null, nothing is restored.
                tempList.value?.let {
                    HistoryRepository.insertHistories(*it.toTypedArray())
                }
            }
        }
    }
}
