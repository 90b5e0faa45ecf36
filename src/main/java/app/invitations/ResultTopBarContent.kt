/*
 * Wraps the shared toggle row so it can be held as a value and composed later by invoking it;
 * every field is passed through unchanged.
 */
package app.invitations

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

class ResultTopBarContent(
    val title: String,
    val icon: ImageVector,
    val visible: Boolean,
    val subtitle: String?,
    val content: (Boolean) -> Unit
) {
    @Composable
    operator fun invoke() =
        SearchEngineComponents.ToggleRow(title, icon, visible, subtitle, content)
}
