package app.qrcode

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.rounded.ContentCopy
import androidx.compose.material.icons.rounded.Home
import androidx.compose.material.icons.rounded.Palette
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import app.history.HistoryItem
import app.history.HistoryRepository
import app.invitations.ItemActionHandler
import app.invitations.PinWidgetCoroutine
import app.invitations.TopBarActions
import app.qrcode.template.NavigationAction
import im.fdx.qrcode.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/*
 * Pieces of the code screen (QrCodeScreenKt) that it calls by these names.
 */

/**
 * The code screen's top bar: back to the screen that opened it from the history, else home; the
 * item's favourite and done actions and the customize button.
 */
@Composable
fun QrCodeTopBar(context: Context, item: HistoryItem, fromHistory: Boolean, scope: CoroutineScope) = TopAppBar(
    title = {},
    navigationIcon = {
        if (fromHistory) {
            IconButton(onClick = NavigationAction(context, 1)) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Return to last page") }
        } else {
            IconButton(onClick = NavigationAction(context, 5)) { Icon(Icons.Rounded.Home, "home") }
        }
    },
    actions = {
        IconButton(onClick = ItemActionHandler(context, item)) { Icon(Icons.Rounded.Palette, stringResource(R.string.customize)) }
        TopBarActions(item, 0, scope, context)
    },
)

/** The copy icon after the content: copies it and says so. */
@Composable
fun CopyContentIcon(clipboardManager: ClipboardManager, activity: Activity, content: String) =
    IconButton(onClick = {
        clipboardManager.setText(AnnotatedString(content))
        Toast.makeText(activity, activity.getString(R.string.copy_content), Toast.LENGTH_SHORT).show()
    }) { Icon(Icons.Rounded.ContentCopy, "copy") }

/** A message with one button. */
@Composable
fun MessageDialog(onDismissRequest: () -> Unit, confirmText: String?, title: String?, text: String, onConfirm: () -> Unit) =
    if (confirmText == null) OneButtonDialog(onDismissRequest, title = title, text = text, onConfirm = onConfirm)
    else OneButtonDialog(onDismissRequest, confirmText, title, text, onConfirm)

/** A dialog around [content] with OK and cancel. */
@Composable
fun EditDialog(onDismissRequest: () -> Unit, onConfirm: () -> Unit, onCancel: () -> Unit, content: @Composable () -> Unit) =
    TwoButtonDialog(onDismissRequest, onConfirm = onConfirm, onCancel = onCancel, content = content)

/** Shares the item's content as text. */
fun shareHistoryItem(activity: Activity, item: HistoryItem) = ShareUtils.shareText(activity, item.content)

/** Saves the code's picture to the gallery (once; the saved copy is kept in [pendingUri]) and says so. */
fun saveQrCode(qrBitmap: MutableState<Bitmap?>, activity: ComponentActivity, pendingUri: MutableState<Uri?>) {
    val bitmap = qrBitmap.value ?: return
    ShareUtils.saveQrCodeToGallery(activity, bitmap) { uri, _ ->
        pendingUri.value = uri
        ShareUtils.showToast(activity, activity.getString(R.string.saved_to_gallery))
    }
}

/** Shares the code's picture: the saved copy, saving it first when there is none. */
fun shareQrCode(qrBitmap: MutableState<Bitmap?>, activity: ComponentActivity, pendingUri: MutableState<Uri?>) {
    pendingUri.value?.let { ShareUtils.shareImage(activity, it); return }
    val bitmap = qrBitmap.value ?: return
    ShareUtils.saveQrCodeToGallery(activity, bitmap) { uri, _ ->
        pendingUri.value = uri
        ShareUtils.shareImage(activity, uri)
    }
}

/** Pins the code as a home-screen widget; [showDialog] is set when the launcher cannot pin one. */
fun exportQrCode(scope: CoroutineScope, context: Context, qrBitmap: MutableState<Bitmap?>, showDialog: MutableState<Boolean>) {
    scope.launch { PinWidgetCoroutine(context, qrBitmap, showDialog).invoke() }
}

/** Stores the item's new note. */
suspend fun updateNote(item: HistoryItem, note: String) {
    HistoryRepository.updateHistories(item.copy(note = note))
    item.note = note
}

/** Opens a social network's link (the content is its address). */
fun LaunchQrCodeSocialNetwork(context: Context, content: String) = context.openUri(content)
