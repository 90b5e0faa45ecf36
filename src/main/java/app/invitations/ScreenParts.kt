package app.invitations

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/** A text in one of the theme's styles, for the compiled forms in Java (ScreenContent, TitleContent, TabLabelContent). */
@Composable
fun ScreenText(text: String, style: TextStyle) = Text(text, style = style)

/** An icon for ScreenContent's compiled cases: [sizeDp] square when not 0, else [paddingDp] around it; tinted gray when [gray]. */
@Composable
fun ScreenIcon(icon: ImageVector, description: String?, paddingDp: Int, sizeDp: Int, gray: Boolean) {
    val modifier = if (sizeDp > 0) Modifier.size(sizeDp.dp) else Modifier.padding(paddingDp.dp)
    Icon(icon, description, modifier, if (gray) Color.Gray else LocalContentColor.current)
}

/** A surface in the theme's colours around [content]. */
@Composable
fun ScreenSurface(content: @Composable () -> Unit) = Surface(content = content)
