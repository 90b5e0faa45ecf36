package app.invitations

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

class ResultListContent(
    val items: List<String>,
    val itemContent: (String) -> Unit,
    val selectionState: MutableState<String>,
    val keyState: MutableState<String>,
    val enabled: Boolean
) : (LazyListScope) -> Unit {
    override operator fun invoke(scope: LazyListScope) {
        // The item lambda ignores its index, so every row receives the whole list and the shared
        // states.
        scope.items(items.size, contentType = KeyFunction(10, items)) {
            OptionListItem(items, itemContent, selectionState, keyState, enabled)
        }
    }
}
