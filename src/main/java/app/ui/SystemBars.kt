package app.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.luminance
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/** Gives the status and navigation bars the screen's surface colour, with dark icons on a light one. */
@Composable
fun SystemBarsColor() {
    val controller = rememberSystemUiController()
    val color = MaterialTheme.colorScheme.surface
    SideEffect { controller.setSystemBarsColor(color, darkIcons = color.luminance() > 0.5f) }
}
