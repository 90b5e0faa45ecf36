/*
 * Draws one drawable-resource thumbnail in a template picker, and a click makes it the selected
 * one. The resource id comes from templates at index, and the shared selectedState holds a
 * position. An item counts as selected when that position equals its id's position in selectedIds.
 * Modes 0 and 1 mark the selection with a border and a check, and any other mode dims the image
 * under a check. Every click also hands the template to onSelect.
 */
package app.qrcode.template

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import im.fdx.qrcode.ui.custom.QRTemplate

@Composable
fun TemplateListItems(
    mode: Int,
    templates: List<Int>,
    selectedIds: List<Int>,
    selectedState: MutableIntState,
    template: QRTemplate,
    context: Context,
    onSelect: (QRTemplate) -> Unit,
    index: Int
) {
    // templates holds resource ids, and index must lie within its bounds or the lookup throws.
    val currentId = templates[index]

    when (mode) {
        0 -> {
            Box(contentAlignment = Alignment.Center) {
                val painter = painterResource(currentId)
                var modifier = Modifier.size(48.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White, RoundedCornerShape(8.dp))
                // indexOf gives -1 for an id missing from selectedIds, so such an item shows as
                // selected only while the state is -1. Example: with selectedIds [r1, r2, r3] and
                // currentId r2, the item is selected when selectedState is 1.
                val isSelected = selectedState.intValue == selectedIds.indexOf(currentId)
                if (isSelected) {
                    modifier = modifier.border(2.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(8.dp))
                }
                Image(
                    painter = painter,
                    contentDescription = "",
                    modifier = modifier.clickable {
                        // This stores the position in templates, which the highlight test reads as
                        // a position in selectedIds. The two agree when both lists hold the ids in
                        // the same order.
                        selectedState.intValue = index
                        onSelect(template)
                    }
                )
                // This repeats the isSelected test. The check is emitted after the image, so it
                // draws on top, centred in the Box.
                if (selectedState.intValue == selectedIds.indexOf(currentId)) {
                    Icon(
                        Icons.Rounded.Check,
                        "",
                        Modifier.size(36.dp).align(Alignment.Center),
                        tint = Color.White
                    )
                }
            }
        }
        // This branch matches mode 0 in size, border, click handling and check mark.
        1 -> {
            Box(contentAlignment = Alignment.Center) {
                val painter = painterResource(currentId)
                var modifier = Modifier.size(48.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White, RoundedCornerShape(8.dp))
                val isSelected = selectedState.intValue == selectedIds.indexOf(currentId)
                if (isSelected) {
                    modifier = modifier.border(2.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(8.dp))
                }
                Image(
                    painter = painter,
                    contentDescription = "",
                    modifier = modifier.clickable {
                        selectedState.intValue = index
                        onSelect(template)
                    }
                )
                if (selectedState.intValue == selectedIds.indexOf(currentId)) {
                    Icon(
                        Icons.Rounded.Check,
                        "",
                        Modifier.size(36.dp).align(Alignment.Center),
                        tint = Color.White
                    )
                }
            }
        }
        else -> {
            // Clipping the Box rounds the image and the dim overlay together. This mode draws no
            // border.
            Box(
                modifier = Modifier.clip(RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(currentId),
                    contentDescription = "",
                    modifier = Modifier.size(48.dp).clickable {
                        // Unlike modes 0 and 1, this stores the id's position in selectedIds, the
                        // same value that the highlight test compares with.
                        selectedState.intValue = selectedIds.indexOf(currentId)
                        onSelect(template)
                    }
                )
                // The 40% black layer is the same 48dp size as the image and comes after it, so it
                // covers the whole thumbnail under the check.
                if (selectedState.intValue == selectedIds.indexOf(currentId)) {
                    // Dimmed overlay with a check mark on the selected item
                    Box(
                        modifier = Modifier.size(48.dp)
                            .background(Color.Black.copy(alpha = 0.4f), RoundedCornerShape(8.dp)),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(Icons.Rounded.Check, "", Modifier.size(36.dp), tint = Color.White)
                    }
                }
            }
        }
    }
}
