/*
 * Shows, when showMatch is set, the label of the first item whose name exactly equals the query;
 * reading queryState.value here makes it recompose whenever the query changes.
 */
package app.invitations

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class ProductMatchContent(
    val showMatch: Boolean,
    val items: List<ProductItem>,
    val queryState: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        if (showMatch) {
            val matched = items.find { it.name == queryState.value }
            // With no match, the Text still composes but shows an empty label.
            val label = matched?.label ?: ""
            Text(
                text = label,
                color = LocalContentColor.current.copy(alpha = 0.8f),
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}

/** A product's [name] (what the query is matched against) and the [label] shown for it. */
data class ProductItem(val name: String, val label: String)
