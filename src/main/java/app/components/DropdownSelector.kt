/*
 * Shows a read-only field holding the chosen label, with a dropdown of every label below it.
 * Picking one stores its index, closes the menu and reports the pick. The choice is kept only
 * inside this composable and starts at index 0.
 */
package app.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/** A field showing the chosen one of [listItems] (the first at the start); a pick calls [onItemSelected] with its index and label. */
@Composable
fun DropdownSelector(modifier: Modifier = Modifier, listItems: List<String>, onItemSelected: (Int, String) -> Unit) {
    val expanded = remember { mutableStateOf(false) }
    // listItems must hold at least one entry, because index 0 is read on first composition.
    val selected = remember { mutableIntStateOf(0) }
    ExposedDropdownMenuBox(expanded.value, { expanded.value = it }, modifier) {
        // The field is only the menu's anchor, so its value-change callback does nothing.
        OutlinedTextField(
            listItems[selected.intValue], {}, Modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable).fillMaxWidth(),
            readOnly = true, trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded.value) },
        )
        ExposedDropdownMenu(expanded.value, { expanded.value = false }) {
            // Picking the third of ["A", "B", "C"] calls onItemSelected(2, "C").
            listItems.forEachIndexed { index, item ->
                DropdownMenuItem(text = { Text(item) }, onClick = {
                    selected.intValue = index
                    expanded.value = false
                    onItemSelected(index, item)
                })
            }
        }
    }
}
