package app.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/** Gives the status and navigation bars [color] (the screen's surface colour by default), with dark icons on a light one. */
@Composable
fun SystemBarsColor(color: Color = MaterialTheme.colorScheme.surface) {
    val controller = rememberSystemUiController()
    SideEffect { controller.setSystemBarsColor(color, darkIcons = color.luminance() > 0.5f) }
}
