/*
 * Computes the visible history list for one list kind. It applies either the favorites-only filter
 * or the content-type filter, and then a search on the content. It reads the state holders at each
 * call, so its result tracks their current values.
 */
package app.crop.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.history.HistoryItem
import app.qrcode.fromName
import qrcode.actions.ContentType

class FilteredListProvider(
    private val listKind: Int,
    private val listScan: MutableState<List<HistoryItem>>,
    private val listCreate: MutableState<List<HistoryItem>>,
    private val isShowOnlyFavor: MutableState<Boolean>,
    private val curFilterType: MutableState<ContentType?>,
    private val searchText: MutableState<TextFieldValue>,
) : Function0<List<HistoryItem>> {
    override fun invoke(): List<HistoryItem> {
        var list = if (listKind == 0) listScan.value else listCreate.value
        // When favorites-only is on, the type filter is not applied, even if one is set.
        if (isShowOnlyFavor.value) list = list.filter { it.isFavorite }
        else if (curFilterType.value != null)
            list = list.filter { curFilterType.value == it.codeType.fromName() }
        // The search is a case-insensitive substring match on content. Empty search text matches
        // every item.
        return list.filter { it.content.contains(searchText.value.annotatedString.text, ignoreCase = true) }
    }
}
