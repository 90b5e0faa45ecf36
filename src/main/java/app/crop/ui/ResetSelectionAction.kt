/*
 * Resets UI state held in three untyped state holders whose meaning depends on mode. In mode 0
 * they are the select flag and the scan and creation lists. In any other mode they are the type
 * filter, a boolean flag and the favorites-only flag. The casts are unchecked, so holders of the
 * wrong type fail only when their values are later read.
 */
package app.crop.ui

import androidx.compose.runtime.MutableState
import app.history.HistoryItem
import qrcode.actions.ContentType

@Suppress("UNCHECKED_CAST")
class ResetSelectionAction(
    private val first: MutableState<*>,
    private val second: MutableState<*>,
    private val third: MutableState<*>,
    private val mode: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> {
                // Leave select mode and clear the selection in both lists
                val selectMode = first as MutableState<Boolean>
                // The lists themselves are not replaced. Each item's favoriteState is changed in
                // place, so the list holders are never written and no new list value is emitted.
                val listScan = second as MutableState<List<HistoryItem>>
                val listCreate = third as MutableState<List<HistoryItem>>
                selectMode.value = false
                for (item in listScan.value) {
                    item.favoriteState = false
                }
                for (item in listCreate.value) {
                    item.favoriteState = false
                }
            }

            else -> {
                // Reset the type filter and both boolean filters
                val curFilterType = first as MutableState<ContentType?>
                val isShowOnlyFavor = third as MutableState<Boolean>
                curFilterType.value = null
                (second as MutableState<Boolean>).value = false
                isShowOnlyFavor.value = false
            }
        }
    }
}
