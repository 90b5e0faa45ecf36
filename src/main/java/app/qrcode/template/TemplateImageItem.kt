/*
 * Shows one template's image as a clickable rounded card, with a primary-colour border when it is
 * the selected one. A click calls onEdit and a long click calls onDelete, each with the item's
 * position in templates. Selection is compared against the item's position in allTemplates, so the
 * two lists may differ.
 */
package app.qrcode.template

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import im.fdx.qrcode.ui.custom.QRTemplate
import java.io.File

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TemplateImageItem(
    templates: List<QRTemplate>,
    onEdit: (Int) -> Unit,
    onDelete: (Int) -> Unit,
    selectedIndex: Int,
    allTemplates: List<QRTemplate>,
    index: Int
) {
    val item = templates[index]
    // A template without an image path draws nothing at all.
    val imagePath = item.helloImagePath ?: return
    val file = File(imagePath)

    var modifier = Modifier.fillMaxWidth()
        .clip(RoundedCornerShape(8.dp))
        .background(Color.White, RoundedCornerShape(8.dp))
    // indexOf uses equals and gives -1 for an item that is absent, so such an item gets the border
    // only when selectedIndex is -1.
    val absoluteIndex = allTemplates.indexOf(item)
    if (selectedIndex == absoluteIndex) {
        modifier = modifier.border(2.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(8.dp))
    }

    AsyncImage(
        model = file,
        contentDescription = null,
        modifier = modifier.combinedClickable(
            onLongClick = { onDelete(index) },
            onClick = { onEdit(index) }
        )
    )
}
