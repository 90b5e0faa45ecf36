package app.actions

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ContentCopy
import androidx.compose.material.icons.rounded.EditNote
import androidx.compose.material.icons.rounded.OpenInBrowser
import androidx.compose.material.icons.rounded.QrCode
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.icons.rounded.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.stringResource
import app.history.HistoryItem
import app.invitations.DialogStateSetter
import app.invitations.ItemActionHandler
import app.invitations.ResultActionHandler
import app.invitations.ResultActionLauncher
import app.screen.ClipboardAction
import app.ui3.ActionIconItem
import app.ui3.LabelledIconButton
import qrcode.actions.ContentType
import im.fdx.qrcode.R

/**
 * The actions on a scan result (the source form of QrScreenLambda's action list): the type's own
 * action when it has one, else opening a social link directly, else a web search; then copy, share,
 * show the code and add a note.
 */
@Composable
fun ResultActionsContent(
    action: ContentType,
    context: Context,
    summary: String,
    clipboardManager: ClipboardManager,
    navigator: HistoryItem,
    noteState: MutableState<Boolean>,
) {
    // A labelRes of 0 means no label resource, since 0 is never a valid Android resource id. The
    // action then falls back to the direct action or the generic one.
    if (action.actionTextId != 0) {
        ActionIconItem(Modifier, action.drawableRes, stringResource(action.actionTextId), null,
            ResultActionHandler(action, context, summary, clipboardManager, 1))
    } else if (action.isSocial()) {
        LabelledIconButton(leadingIcon = Icons.Rounded.OpenInBrowser, label = stringResource(R.string.open),
            onClick = ResultActionLauncher(context, summary, 4))
    } else {
        LabelledIconButton(leadingIcon = Icons.Rounded.Search, label = stringResource(R.string.search),
            onClick = ResultActionLauncher(summary, context, 5))
    }
    // The rows from here on appear for every action, whichever of the three branches above ran.
    LabelledIconButton(leadingIcon = Icons.Rounded.ContentCopy, label = stringResource(R.string.copy_content),
        onClick = ClipboardAction(clipboardManager, summary, context, 6))
    LabelledIconButton(leadingIcon = Icons.Rounded.Share, label = stringResource(R.string.share_image),
        onClick = ResultActionLauncher(context, summary, 6))
    LabelledIconButton(leadingIcon = Icons.Rounded.QrCode, label = stringResource(R.string.qr_code),
        onClick = ItemActionHandler(navigator, context))
    // The note row is always last. The action is created on first composition and reused.
    @Suppress("UNCHECKED_CAST")
    val noteAction = remember { DialogStateSetter(noteState as MutableState<Any?>, 2) }
    LabelledIconButton(leadingIcon = Icons.Rounded.EditNote, label = stringResource(R.string.add_note), onClick = noteAction)
}
