package app.invitations

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.lifecycleScope
import app.main.SettingsScreen as SettingsContent
import app.ui.SystemBarsColor

/**
 * Search engine components for app integration.
 * 
 * Provides predefined search engine configurations, setting rows and engine creation utilities.
 */
object SearchEngineComponents {
    
    /** Web search engines */
    val googleEngines = listOf(
        DialogData("google", "Google", "https://www.google.com/search?q={{c}}"),
        DialogData("bing", "Bing", "https://www.bing.com/search?q={{c}}"),
        DialogData("baidu", "Baidu", "https://www.baidu.com/search?q={{c}}"),
        DialogData("yandex", "Yandex", "https://yandex.com/search/?text={{c}}"),
        DialogData("duckduckgo", "DuckDuckGo", "https://duckduckgo.com/?q={{c}}"),
        DialogData("yahoo", "Yahoo!", "https://search.yahoo.com/search?p={{c}}"),
        DialogData("ask", "ask.com", "https://www.ask.com/web?q={{c}}")
    )
    
    /** eBay search engine */
    val ebayEngine = DialogData("ebay", "ebay", "https://www.ebay.com/sch/i.html?_nkw={{c}}")
    
    /** Amazon search engine */
    val amazonEngine = DialogData("amazon", "amazon", "https://www.amazon.com/s?k={{c}}")
    
    /**
     * Creates a setting row with optional icon, title, subtitle, and trailing content.
     * 
     * @param modifier Modifier for the row
     * @param title Setting title
     * @param summary Optional subtitle
     * @param icon Optional icon vector; a blank space of the same size is used otherwise
     * @param toActivity Trailing content to display
     */
    @Composable
    fun SettingRow(
        modifier: Modifier = Modifier,
        title: String,
        summary: String?,
        icon: ImageVector?,
        toActivity: @Composable () -> Unit
    ) {
        // Rows keep at least 56dp of height and 32dp of horizontal padding, so every setting line
        // has the same size.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .heightIn(min = 56.dp)
                .padding(horizontal = 32.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (icon != null) {
                // A null content description marks the icon as decorative, so the title text alone
                // carries the meaning.
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            } else {
                // An empty 24dp slot keeps titles aligned whether or not an icon is present.
                Spacer(modifier = Modifier.size(24.dp))
            }
            Spacer(modifier = Modifier.width(16.dp))
            // Weight 1 gives the text column all the remaining width, which pushes the trailing
            // content to the end of the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(text = title, style = MaterialTheme.typography.bodyLarge)
                // When there is no summary, its line is left out entirely rather than drawn empty.
                if (summary != null) {
                    Text(
                        text = summary,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            Spacer(modifier = Modifier.width(8.dp))
            toActivity()
        }
    }
    
    /**
     * Creates a clickable setting row.
     * 
     * @param title Setting title
     * @param subtitle Optional subtitle
     * @param icon Optional icon vector
     * @param onClick Click handler
     */
    @Composable
    fun ClickableRow(
        title: String,
        subtitle: String? = null,
        icon: ImageVector? = null,
        onClick: () -> Unit
    ) {
        // The whole row, padding included, is the click target, and the trailing slot stays empty.
        SettingRow(
            modifier = Modifier.clickable { onClick() },
            title = title,
            summary = subtitle,
            icon = icon,
            toActivity = {}
        )
    }
    
    /**
     * Creates a toggle setting row.
     * 
     * @param title Setting title
     * @param icon Optional icon vector
     * @param enabled Current enabled state
     * @param subtitle Optional subtitle
     * @param onToggle Toggle handler
     */
    @Composable
    fun ToggleRow(
        title: String,
        icon: ImageVector?,
        enabled: Boolean,
        subtitle: String? = null,
        onToggle: (Boolean) -> Unit
    ) {
        // The checkbox only shows `enabled` and reports clicks through onToggle; the caller must
        // pass a new value for it to change. The row itself is not clickable.
        SettingRow(
            modifier = Modifier,
            title = title,
            summary = subtitle,
            icon = icon,
            toActivity = {
                Checkbox(
                    checked = enabled,
                    onCheckedChange = onToggle
                )
            }
        )
    }
    
    /**
     * Creates a row that opens a selection dialog for choosing from a list of engines.
     * 
     * @param title Dialog title
     * @param icon Optional icon vector
     * @param engines List of available engines
     * @param selectedEngine Initially selected engine key
     * @param currentOffset Whether the selected engine is shown in the row
     * @param onEngineSelect Handler when engine is selected
     */
    @Composable
    fun SelectionDialog(
        title: String,
        icon: ImageVector?,
        engines: List<DialogData>,
        selectedEngine: String,
        currentOffset: Boolean = true,
        onEngineSelect: (DialogData) -> Unit
    ) {
        // The local selection survives recomposition but is seeded from selectedEngine only once,
        // so later changes to that parameter are not picked up.
        var selectedKey by remember { mutableStateOf(selectedEngine) }
        var showDialog by remember { mutableStateOf(false) }
        
        Box(modifier = Modifier.clickable { showDialog = true }) {
            SettingRow(
                modifier = Modifier,
                title = title,
                summary = null,
                icon = icon,
                toActivity = {
                    if (currentOffset) {
                        // Shows the raw key when no engine's id matches it.
                        Text(text = engines.firstOrNull { it.title == selectedKey }?.show ?: selectedKey)
                    }
                }
            )
        }
        
        if (showDialog) {
            // Dismissing the dialog closes it without changing the selection.
            Dialog(onDismissRequest = { showDialog = false }) {
                Surface {
                    Column {
                        Text(text = title, style = MaterialTheme.typography.titleLarge)
                        engines.forEach { engine ->
                            ClickableRow(title = engine.show) {
                                // The local key is updated before the handler runs, so the row
                                // shows the choice even if the caller never passes a new
                                // selectedEngine.
                                selectedKey = engine.title!!
                                showDialog = false
                                onEngineSelect(engine)
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Creates a lifecycle-aware host surface for the settings content.
     * 
     * @param padding Padding passed to the content
     * @param onAction Action handler
     */
    @Composable
    fun LifecycleAwareHost(
        padding: PaddingValues,
        onAction: (Any?) -> Unit
    ) {
        val lifecycleOwner = LocalLifecycleOwner.current
        // Coroutines started in this scope are cancelled when the current lifecycle owner is
        // destroyed.
        val scope = LocalLifecycleOwner.current.lifecycleScope
        val context = LocalContext.current
        SystemBarsColor()
        Surface(color = MaterialTheme.colorScheme.background) {
            SettingsContent(padding, context, scope)
        }
    }
    
    /**
     * Creates a custom search engine entry with an empty URL template.
     * 
     * @param name Engine key
     * @param that Engine title
     * @return The new engine entry
     */
    fun createEngine(name: String, that: String): DialogData {
        // The URL template is left empty; name becomes the id and that becomes the title.
        return DialogData(name, that, "")
    }

}
