/*
 * Draws the top bar's favorite toggle and done button for one history item, and draws nothing when
 * the item is null. Both buttons launch their suspend work in the caller's scope. The toggle saves
 * the flag through toggleFavorite. The done button calls dismissItem, which saves the item and
 * navigates back.
 */
package app.invitations

import android.content.Context
import app.history.HistoryItem
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconToggleButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun TopBarActions(item: HistoryItem?, position: Int, scope: CoroutineScope, context: Context) {
    if (item != null) {
        // Keyed on position, so moving to another position rebuilds the state from that item's
        // flag. At the same position, the local value survives recomposition.
        val favorState = remember(position) { mutableStateOf(item.isFavorite) }
        IconToggleButton(
            checked = favorState.value,
            onCheckedChange = { checked -> scope.launch { toggleFavorite(item, checked, favorState) } },
        ) {
            Icon(
                imageVector = if (favorState.value) Icons.Rounded.Favorite else Icons.Rounded.FavoriteBorder,
                contentDescription = null,
            )
        }
        IconButton(onClick = { scope.launch { dismissItem(item, context) } }) {
            Icon(imageVector = Icons.Rounded.Done, contentDescription = null)
        }
    }
}
