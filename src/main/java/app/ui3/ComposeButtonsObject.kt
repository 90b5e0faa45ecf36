package app.ui3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** The shared buttons under the names the screens call them by. */
object ComposeButtons {
    /** A filled button with an icon before its text. */
    @Composable
    fun FilledIconTextButton(icon: ImageVector?, text: String, color: Color? = null, onClick: () -> Unit) =
        LabelledButton(leadingIcon = icon, label = text, containerColor = color, onClick = onClick)

    /** A button with a drawable before its text. */
    @Composable
    fun OutlinedIconTextButton(icon: Int?, text: String, onClick: () -> Unit) =
        IconTextItem(leadingIcon = icon, label = text, onClick = onClick)

    /** An icon button with a small label under it. */
    @Composable
    fun VerticalIconButton(icon: ImageVector, text: String, onClick: () -> Unit) =
        LabelledIconButton(Modifier, icon, text, null, onClick)

    /** The confirm button of a form, usable only while [enabled]. */
    @Composable
    fun SelectableTile(text: String, enabled: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) =
        TextButtonContent(modifier, label = text, enabled = enabled, onClick = onClick)
}
