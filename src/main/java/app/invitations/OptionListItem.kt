/*
 * Draws one clickable option row for a selector list. Tapping the row reports the option's value
 * to the caller, stores it in the shared filter state and sets the selected flag to false. The
 * filter state also decides which radio button shows as checked.
 */
package app.invitations

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// one row of the option list; the radio button is only drawn when showSelection is set
@Composable
fun OptionListItem(
    index: Int,
    items: List<OptionItem>,
    onItemSelected: (String) -> Unit,
    selectedState: MutableState<Boolean>,
    filterState: MutableState<String>,
    showSelection: Boolean
) {
    // index must lie within items, otherwise this access throws.
    val item = items[index]
    // The whole row is the touch target, and because indication is null a tap shows no ripple.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // onItemSelected runs before the two state writes, so it still sees filterState
                // holding the previously chosen value.
                onItemSelected(item.value)
                filterState.value = item.value
                selectedState.value = false
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showSelection) {
            // onClick is null, so the radio button takes no taps of its own and the row's click
            // does the selecting; it is checked when this item's value equals filterState.
            RadioButton(selected = item.value == filterState.value, onClick = null)
        }
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = item.label, style = MaterialTheme.typography.bodyLarge)
    }
}
