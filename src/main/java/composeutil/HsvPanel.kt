/*
 * The HSV colour panel in source form, under the name ColorSelector calls; its compiled form is
 * app.ui3.HsvColorPicker.showHsvDebugPanel, which the build leaves out.
 */
package composeutil

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import im.fdx.qrcode.ui.custom.MyColor

/** A dialog with hue, saturation and value sliders that starts at [initialColor]; OK hands on the colour. */
@Composable
fun showHsvDebugPanel(initialColor: Color, onColorPicked: (MyColor) -> Unit) {
    val start = remember { FloatArray(3).also { android.graphics.Color.colorToHSV(initialColor.toArgb(), it) } }
    val hsv = remember { start.map { mutableFloatStateOf(it) } }
    val color = Color.hsv(hsv[0].floatValue, hsv[1].floatValue, hsv[2].floatValue)
    Dialog(onDismissRequest = {}) {
        Surface {
            Column(Modifier.padding(16.dp)) {
                Box(Modifier.fillMaxWidth().height(48.dp).background(color))
                listOf("H" to 360f, "S" to 1f, "V" to 1f).forEachIndexed { i, (label, end) ->
                    Text(label)
                    Slider(hsv[i].floatValue, { hsv[i].floatValue = it }, valueRange = 0f..end)
                }
                Button({ onColorPicked(MyColor(listOf(color))) }) { Text(stringResource(android.R.string.ok)) }
            }
        }
    }
}
