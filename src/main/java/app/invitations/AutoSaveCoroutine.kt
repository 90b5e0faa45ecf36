/*
 * Saves the HistoryItem held in state to history, but only when DeviceCheck.autoSaveEnabled is
 * true. If removeDuplicatesEnabled is also true, removeDuplicateHistories runs for
 * HistoryKind.SCANNED before insertHistory, so the removal runs against the history as it was
 * before the new insert.
 */
package app.invitations

import androidx.compose.runtime.MutableState
import app.history.DeviceCheck
import app.history.HistoryItem
import app.history.HistoryRepository
import kotlinx.coroutines.CoroutineScope
import qrcode.actions.HistoryKind

class AutoSaveCoroutine(
    private val state: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!(DeviceCheck.autoSaveEnabled.value as Boolean)) return
        if (DeviceCheck.removeDuplicatesEnabled.value as Boolean) {
            val qrState = LocalQrState
            val resultValue = (state.value as HistoryItem?)!!
            HistoryRepository.removeDuplicateHistories(resultValue, HistoryKind.SCANNED)
        }
        val qrState = LocalQrState
        val resultItem = (state.value as HistoryItem?)!!
        HistoryRepository.insertHistory(resultItem)
    }
}
