/*
 * Shows the action list for one history item inside a bottom sheet, with rows to favorite, copy,
 * share and delete. Each row runs its work on the caller's coroutine scope, so it outlives the
 * click. Favorite and copy hand the item and the sheet state to prebuilt coroutine blocks, and
 * share sends the item's content as plain text through a chooser. Delete first hides the sheet,
 * then tells the caller through onAction, then removes the item with an Undo snackbar.
 */
package app.qrcode

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.crop.ui.CopyHistoryCoroutine
import app.crop.ui.DeleteHistoryCoroutine
import app.crop.ui.FavorHistoryCoroutine
import app.history.HistoryItem
import app.ui.LocalSnackbarHostState
import im.fdx.qrcode.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Action list for a single history item.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AboutScreen(
    scope: CoroutineScope,
    item: HistoryItem?,
    sheetState: SheetState,
    onAction: (Any) -> Unit,
) {
    // With no item, nothing is drawn, so an open sheet shows no rows.
    if (item == null) return

    // The cast throws if there is no current activity or it is not a ComponentActivity.
    val activity = LocalActivity.current as ComponentActivity
    val clipboardManager = LocalClipboardManager.current
    val snackbarHostState = LocalSnackbarHostState.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Both strings are resolved during composition because stringResource is composable and
        // cannot be called inside the delete coroutine.
        val message = stringResource(id = R.string.item_deleted)
        val actionLabel = stringResource(id = R.string.undo)

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    scope.launch(block = FavorHistoryCoroutine(item, sheetState))
                }
                .padding(horizontal = 16.dp, vertical = 12.dp),
        ) {
            Text(
                text = if (!item.isFavorite) {
                    stringResource(id = R.string.mark_item_as_favorite)
                } else {
                    stringResource(id = R.string.remove_item_from_favorites)
                },
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // The clipboard manager is captured during composition and passed in, because
                    // composition locals cannot be read inside the coroutine.
                    scope.launch(block = CopyHistoryCoroutine(item, sheetState, clipboardManager))
                }
                .padding(horizontal = 16.dp, vertical = 12.dp),
        ) {
            Text(text = stringResource(id = R.string.copy))
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    scope.launch {
                        // The item's content goes in EXTRA_TEXT with type text/plain, so any app
                        // that accepts plain text can receive it.
                        val send = Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, item.content)
                        }
                        // A null chooser title leaves the system chooser with its default heading.
                        activity.startActivity(Intent.createChooser(send, null))
                    }
                }
                .padding(horizontal = 16.dp, vertical = 12.dp),
        ) {
            Text(text = stringResource(id = R.string.share))
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    scope.launch {
                        // hide() suspends until the sheet is hidden, so onAction runs after it
                        // closes and the delete with its Undo snackbar comes last.
                        sheetState.hide()
                        onAction(item)
                        // The block is called directly with this coroutine's scope rather than
                        // launched, so it runs only after hide() and onAction have finished.
                        DeleteHistoryCoroutine(item, snackbarHostState, message, actionLabel)(this)
                    }
                }
                .padding(horizontal = 16.dp, vertical = 12.dp),
        ) {
            // The error color sets the destructive action apart from the other three rows.
            Text(
                text = stringResource(id = R.string.delete),
                color = MaterialTheme.colorScheme.error,
            )
        }
    }
}
