/*
 * Builds the top-level screen as a Scaffold with NavigationItems as the top bar and
 * TemplateEditorContent as the body. The body gets a coroutine scope, the stored
 * DeviceCheck.userIdKey string, the context, a remembered integer state and the Scaffold's inner
 * padding.
 */
package app.qrcode

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.history.DeviceCheck
import app.qrcode.template.NavigationItems
import kotlinx.coroutines.flow.map
import app.qrcode.template.TemplateEditorContent

@Composable
fun AppContent() {
    val context = LocalContext.current
    // Stored preference value, empty until the data store emits
    val savedText = DeviceCheck.dataStore(context).data.map { it[DeviceCheck.userIdKey].orEmpty() }.collectAsState(initial = "")
    val coroutineScope = rememberCoroutineScope()
    // Starts at 0 and survives recomposition; the MutableState itself is passed down, so the body
    // can change it.
    val currentCode = remember { mutableStateOf(0) }

    Scaffold(
        topBar = { NavigationItems(context) },
        content = { TemplateEditorContent(coroutineScope, savedText, context, currentCode, it) }
    )
}
