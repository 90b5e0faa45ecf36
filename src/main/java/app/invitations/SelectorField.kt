/*
 * Shows a titled card of options in a height-capped lazy list, and OptionListItem draws each row.
 * Row taps and the OK button set showSelection to false, while the arrow toggles it. displayText
 * is passed down as the rows' filter state, so it holds the last picked value and marks the
 * checked row. readOnly is passed down as the flag that decides whether radio buttons are drawn.
 */
package app.invitations

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun SelectorField(
    label: String,
    items: List<OptionItem>,
    onSelect: (String) -> Unit,
    showSelection: MutableState<Boolean>,
    displayText: MutableState<String>,
    readOnly: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 64.dp)
            .background(MaterialTheme.colorScheme.background, RoundedCornerShape(16.dp))
            .padding(16.dp)
    ) {
        Text(
            text = label,
            modifier = Modifier
                .padding(bottom = 6.dp)
                .align(Alignment.CenterHorizontally),
            style = MaterialTheme.typography.titleLarge
        )
        // The list is capped at 400dp, so longer lists scroll inside the card and do not push the
        // OK button out of view.
        LazyColumn(modifier = Modifier.heightIn(max = 400.dp)) {
            // Rows are created by index, so each OptionListItem looks up its own entry in the full
            // items list.
            items(items.size) { index ->
                OptionListItem(index, items, onSelect, showSelection, displayText, readOnly)
            }
        }
        // long lists get an extra arrow below the list
        if (items.size > 10) {
            // The arrow appears from 11 items up. Tapping it flips showSelection, so unlike the
            // other controls it can set the flag back to true.
            Icon(
                imageVector = Icons.Rounded.ArrowDropDown,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Start)
                    .clickable { showSelection.value = !showSelection.value }
            )
        }
        TextButton(
            onClick = { showSelection.value = false },
            modifier = Modifier.align(Alignment.End)
        ) {
            // This uses the platform's built-in OK string, so no app resource is needed.
            Text(text = stringResource(android.R.string.ok))
        }
    }
}
