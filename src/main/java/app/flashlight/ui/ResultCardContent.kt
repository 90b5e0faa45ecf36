/*
 * Renders the summary bar for scanned results. It shows nothing while the list is empty. Otherwise
 * it shows one row with the first result's text and type name, a badge with the total count, and a
 * trailing arrow. Reading the snapshot list makes the row recompose whenever results are added or
 * cleared.
 */
package app.flashlight.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowForwardIos
import androidx.compose.material3.Badge
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.common.typeNameRes
import app.history.ScanResult

/**
 * Card row showing the first scanned result, its type and the number of results.
 */
@Composable
fun ResultCardContent(results: SnapshotStateList<ScanResult>) {
    if (results.isNotEmpty()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface, RectangleShape)
                .padding(horizontal = 12.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width left after the badge and icon, so
            // long text pushes neither of them off the row.
            Column(
                modifier = Modifier
                    .padding(6.dp)
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // Long scanned text is cut after two lines with an ellipsis, which keeps the row
                // height bounded.
                Text(
                    text = results.first().text,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.titleSmall
                )
                Spacer(Modifier.height(4.dp))
                // typeNameRes turns the result type into a string resource id, which
                // stringResource resolves to the displayed label.
                Text(
                    text = stringResource(typeNameRes(results.first().type)),
                    style = MaterialTheme.typography.bodySmall.copy(color = Color.DarkGray)
                )
            }
            // With three results, for example, the badge shows 3 inside a fixed 32 dp circle.
            Badge(modifier = Modifier.size(32.dp)) {
                Text(
                    text = results.size.toString(),
                    style = MaterialTheme.typography.titleMedium
                )
            }
            // A null content description marks the arrow as decorative for accessibility services.
            Icon(Icons.Rounded.ArrowForwardIos, contentDescription = null)
        }
    }
}
