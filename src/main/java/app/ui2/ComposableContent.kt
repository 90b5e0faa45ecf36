package app.ui2

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import app.history.HistoryItem
import app.invitations.TopBarActions
import app.qrcode.template.NavigationAction
import kotlinx.coroutines.CoroutineScope

/**
 * The scan result's top bar (the source form of ScreenContent2): no title, a back button, and the
 * item's favourite and done actions.
 */
@Composable
fun ComposableContent(position: Int, context: Context, item: HistoryItem?, scope: CoroutineScope) = TopAppBar(
    title = {},
    navigationIcon = { IconButton(onClick = NavigationAction(context, 2)) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) } },
    actions = { TopBarActions(item, position, scope, context) },
)
