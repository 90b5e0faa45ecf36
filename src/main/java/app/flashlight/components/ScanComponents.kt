/*
 * Compose widgets for the scan screen: three thin wrappers that pass their arguments on to
 * Material's Button or to LabelledButton and LabelledIconButton, a scan line drawn over the camera
 * preview, and a card that sums up the batch results. The overlay owns its own infinite animation,
 * while the results bar only reads the list its caller passes and navigates to the "history" route
 * when clicked.
 */
package app.flashlight.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowForwardIos
import androidx.compose.material3.Badge
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.ui3.LabelledButton
import app.ui3.LabelledIconButton

/*
 * The scan screen's widgets.
 */

/** A button with a text. */
@Composable
fun ActionButton(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) =
    Button(onClick = onClick, modifier = modifier) { Text(text) }

/** A button with an icon before its text, in [color] when given. */
@Composable
fun IconTextButton(icon: ImageVector, text: String, color: Color? = null, onClick: () -> Unit) =
    LabelledButton(leadingIcon = icon, label = text, containerColor = color, onClick = onClick)

/** A round icon button on [backgroundColor]. */
@Composable
fun RoundIconButton(modifier: Modifier = Modifier, icon: ImageVector, backgroundColor: Color, onClick: () -> Unit) =
    LabelledIconButton(modifier = modifier, leadingIcon = icon, containerColor = backgroundColor, onClick = onClick)

/** A scan line that runs down the preview ([height] px) and back, [padding] in from its sides. */
@Composable
fun ScanFrameOverlay(height: Int, padding: Dp) {
    // The transition is remembered, so recomposition keeps the running animation instead of
    // restarting it; it runs for as long as the overlay stays in the composition.
    val transition = rememberInfiniteTransition(label = "scan")
    // y runs linearly from 0 to height in 2000 ms, then back again because of Reverse, so one full
    // down-and-up pass takes 4 s; with height 1000, y is 250 at 500 ms and 1000 at 2000 ms.
    val y by transition.animateFloat(0f, height.toFloat(), infiniteRepeatable(tween(2000, easing = LinearEasing), RepeatMode.Reverse), label = "line")
    val color = MaterialTheme.colorScheme.primary
    // The padding is applied before the Canvas, so size.width inside the draw block is the inner
    // width and the line stops short of both edges by padding.
    Canvas(Modifier.fillMaxSize().padding(horizontal = padding)) {
        // Only the stroke width is converted from dp; y is used as raw pixels, which is why height
        // is taken in px rather than dp.
        drawLine(color, Offset(0f, y), Offset(size.width, y), strokeWidth = 2.dp.toPx())
    }
}

/** The results scanned so far: the first one and their count; a click opens the history. */
@Composable
fun ScannedResultsBar(navController: NavController, results: List<String>) {
    // An empty list composes nothing at all, so the bar appears only after the first batch result.
    if (results.isEmpty()) return
    // The whole card is the click target; it navigates to the "history" route, whatever the list
    // holds.
    Card(onClick = { navController.navigate("history") }, modifier = Modifier.fillMaxWidth().padding(24.dp, 8.dp)) {
        Row(Modifier.fillMaxWidth().padding(12.dp, 6.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.padding(6.dp).weight(1f)) {
                // Only the first result is shown, cut to two lines with an ellipsis; the others
                // are counted in the badge.
                Text(results.first(), overflow = TextOverflow.Ellipsis, maxLines = 2, style = MaterialTheme.typography.titleSmall)
                Spacer(Modifier.height(4.dp))
            }
            // The badge shows the list's size, e.g. three gathered codes show "3".
            Badge(Modifier.size(32.dp)) { Text(results.size.toString(), style = MaterialTheme.typography.titleMedium) }
            Icon(Icons.AutoMirrored.Rounded.ArrowForwardIos, contentDescription = null)
        }
    }
}
