/*
 * Holds the values for a clickable title row and composes it on invoke, running onAction as the
 * row's click handler.
 */
package app.invitations

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

class ScreenTitleContent(
    val title: String,
    val subtitle: String?,
    val icon: ImageVector,
    val onAction: () -> Unit
) {
    @Composable
    operator fun invoke() =
        SearchEngineComponents.ClickableRow(
            title = title,
            subtitle = subtitle,
            icon = icon,
            onClick = onAction
        )
}
