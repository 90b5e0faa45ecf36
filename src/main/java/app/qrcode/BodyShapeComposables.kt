/*
 * Shows the dots-shape picker for a QR template as a four-column grid, or only a notice when the
 * template has a background image. The selected index is seeded once from the template's current
 * body shape and handed, with the template and renderer, to BodyShapeDropdown.
 */
package app.qrcode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.qrcode.template.TemplateLambda
import im.fdx.qrcode.ui.custom.QRTemplate
import dalvelor.ColorItem

@Composable
fun BodyShapeSection(renderer: TemplateLambda, qrTemplate: QRTemplate) {
    // With a background image set, the section shows only this text and returns before any state
    // is remembered, so no grid is built.
    if (qrTemplate.options.bgImage != null) {
        Text(
            text = "If you choose background image, Dots shape will not be modified.",
            modifier = Modifier.padding(16.dp)
        )
        return
    }

    val shapes = remember { ColorItem.entries }
    // indexOf gives -1 when the template's bodyShapeType is not among ColorItem.entries; being
    // remembered, the index is not reseeded if the template changes later.
    val selectedIndexState = remember {
        mutableStateOf(shapes.indexOf(qrTemplate.options.bodyShapeType))
    }
    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The grid's content lambda is not composable, so BodyShapeDropdown is called as a plain
        // function that adds the grid items.
        BodyShapeDropdown(
            shapes = shapes,
            selectedIndex = selectedIndexState,
            template = qrTemplate,
            renderer = renderer
        )
    }
}
