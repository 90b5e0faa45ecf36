package app.invitations

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

class ResultListContent(
    val items: List<OptionItem>,
    val itemContent: (String) -> Unit,
    val selectionState: MutableState<Boolean>,
    val keyState: MutableState<String>,
    val enabled: Boolean
) : (LazyListScope) -> Unit {
    override operator fun invoke(scope: LazyListScope) {
        // Each row shows the entry at its own index; the states are shared by all rows.
        scope.items(items.size, contentType = KeyFunction(10, items)) { index ->
            OptionListItem(index, items, itemContent, selectionState, keyState, enabled)
        }
    }
}
