/*
 * Builds the screen for one saved code entry: the rendered code image, its text with an inline
 * copy icon, an optional note, a type label with a timestamp, and a row of image actions.
 * QrCodeScaffold wraps QrCodeItem in a Scaffold with a top bar and hands down the Scaffold's inner
 * padding. Inside QrCodeItem, a nullable bitmap state starts empty and is given to QrBitmapLoader
 * on first composition. The image, the full-size dialog, and the share, save, print and widget
 * actions all receive that same state holder. A note state seeded from the item is shown under the
 * text and replaced through an edit dialog, which also passes the new text to updateNote in a
 * coroutine.
 */
package app.qrcode

import androidx.compose.material.icons.rounded.EditNote
import androidx.compose.material.icons.rounded.Print
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material.icons.rounded.Widgets
import im.fdx.qrcode.R
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.print.PrintAttributes
import android.print.PrintManager
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.SaveAlt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.print.PrintHelper
import androidx.activity.compose.LocalActivity
import app.history.HistoryItem
import app.invitations.QrBitmapLoader
import app.invitations.ResultActionHandler
import app.invitations.ResultActionLauncher
import app.ui3.ComposeButtons
import java.text.DateFormat
import kotlinx.coroutines.launch

/**
 * The remember calls here have no key, so the bitmap, note and dialog flags survive recomposition
 * but are not reset if a different item reaches the same call site. Only the date text below is
 * keyed on item.
 */
@Composable
fun QrCodeItem(paddingValues: PaddingValues, item: HistoryItem) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The screen must be hosted in a ComponentActivity, because this cast throws if the current
    // activity is null or of another type.
    val activity = LocalActivity.current as ComponentActivity
    val clipboardManager = LocalClipboardManager.current
    // The bitmap stays null until the loader sets it. Every image action is handed this holder
    // rather than a bitmap, so it reads whatever value the holder has at the moment it is tapped.
    val qrBitmap = remember { mutableStateOf(null as Bitmap?) }
    val codeType = item.codeType
    val contentType = codeType.fromName()
    val note = remember { mutableStateOf(item.note) }
    val showTemplate = remember { mutableStateOf(false) }
    val content = item.content
    // With a constant key, this block runs once when the composable enters composition and is
    // cancelled if it leaves. Recomposition never restarts it.
    LaunchedEffect(true) {
        QrBitmapLoader(codeType, content, item, qrBitmap, contentType, activity)
    }
    // paddingValues comes first so content starts below the caller's bars. The scroll lets the
    // fixed 260 dp image area plus the text, note and buttons exceed the screen height. The 16 dp
    // side padding sits inside the scrolled region.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxWidth()
            .fillMaxHeight()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // While the bitmap is null, a Spacer of the same 260 dp height holds the space, so the
        // content below does not jump when the image arrives.
        qrBitmap.value?.let { bitmap ->
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(260.dp)
                    .clickable { showTemplate.value = true }
            )
            // A tap on the code shows it whole, over the screen, until the dialog is dismissed.
            if (showTemplate.value) {
                Dialog(onDismissRequest = { showTemplate.value = false }) { Image(bitmap.asImageBitmap(), "") }
            }
        } ?: Spacer(modifier = Modifier.height(260.dp))

        Spacer(modifier = Modifier.height(12.dp))
        // The share button and the content action appear only when isKnownType returns false for
        // this code type. Otherwise the text block follows the spacer directly.
        if (!isKnownType(codeType)) {
            ComposeButtons.FilledIconTextButton(
                icon = Icons.Rounded.Share,
                text = stringResource(R.string.share),
                color = MaterialTheme.colorScheme.tertiaryContainer,
                onClick = { shareHistoryItem(activity, item) }
            )
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Spacer(modifier = Modifier.height(8.dp))
                // Choice order: a non-zero actionTextId wins, then social types get an icon-less
                // button, and everything else falls back to search. For example, a type with
                // actionTextId 0 for which isSocial() is true shows the social network button.
                if (contentType.actionTextId != 0) {
                    ComposeButtons.OutlinedIconTextButton(
                        icon = contentType.drawableRes,
                        text = stringResource(contentType.actionTextId),
                        onClick = ResultActionHandler(contentType, context, content, clipboardManager, 0)
                    )
                } else if (contentType.isSocial()) {
                    ComposeButtons.OutlinedIconTextButton(
                        icon = null,
                        text = stringResource(R.string.show_social_network),
                        onClick = { LaunchQrCodeSocialNetwork(context, content) }
                    )
                } else {
                    ComposeButtons.FilledIconTextButton(
                        icon = Icons.Rounded.Search,
                        text = stringResource(R.string.search),
                        onClick = ResultActionLauncher(context, content, 1)
                    )
                }
            }
        }
        // The content is followed by two spaces and an inline slot. The slot's id "icon" must
        // match the key in the inlineContent map below, or the copy icon is not drawn.
        val annotatedString = buildAnnotatedString {
            append(content)
            append("  ")
            appendInlineContent("icon", "\uFFFD")
        }
        Box(modifier = Modifier.padding(12.dp)) {
            Text(
                annotatedString,
                modifier = Modifier.fillMaxWidth(),
                inlineContent = mapOf(
                    "icon" to InlineTextContent(
                        Placeholder(
                            width = 28.sp,
                            height = 28.sp,
                            placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                        )
                    ) {
                        CopyContentIcon(clipboardManager, activity, content)
                    }
                ),
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // The note line is left out entirely when the note is empty, including right after it is
        // cleared in the edit dialog.
        if (note.value.length > 0) {
            Text(
                text = note.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelMedium
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both labels align by baseline, so the type and the date sit on one text line while
            // SpaceBetween pushes them to opposite edges.
            Text(
                contentType.label(),
                modifier = Modifier.alignByBaseline(),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall
            )
            Text(
                remember(item) {
                    DateFormat.getDateTimeInstance().format(item.datetime.time)
                },
                modifier = Modifier.alignByBaseline(),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall
            )
        }

        Spacer(modifier = Modifier.height(6.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // A single holder is created once for this row and passed to both shareQrCode and
            // saveQrCode, so both calls work against the same slot.
            val pendingUri = remember { mutableStateOf(null as Uri?) }
            ComposeButtons.VerticalIconButton(
                icon = Icons.Rounded.Share,
                text = stringResource(R.string.share_image),
                onClick = { shareQrCode(qrBitmap, activity, pendingUri) }
            )
            ComposeButtons.VerticalIconButton(
                icon = Icons.Rounded.SaveAlt,
                text = stringResource(R.string.save),
                onClick = { saveQrCode(qrBitmap, activity, pendingUri) }
            )
            ComposeButtons.VerticalIconButton(
                icon = Icons.Rounded.Print,
                text = stringResource(R.string.print),
                onClick = app.main.ResultActionHandler(qrBitmap, activity)
            )
            // This flag is handed to exportQrCode. While it is true the unsupported-widget message
            // shows, and both callbacks given to MessageDialog only clear it.
            val showExportDialog = remember { mutableStateOf(false) }
            if (showExportDialog.value) {
                MessageDialog(
                    { showExportDialog.value = false },
                    null,
                    stringResource(R.string.widget_unsupported_title),
                    stringResource(R.string.widget_unsupported_message),
                    { showExportDialog.value = false }
                )
            }
            ComposeButtons.VerticalIconButton(
                icon = Icons.Rounded.Widgets,
                text = stringResource(R.string.widget),
                onClick = { exportQrCode(scope, context, qrBitmap, showExportDialog) }
            )
            val showNoteDialog = remember { mutableStateOf(false) }
            ComposeButtons.VerticalIconButton(
                icon = Icons.Rounded.EditNote,
                text = stringResource(R.string.add_note),
                onClick = { showNoteDialog.value = true }
            )
            val focusRequester = remember { FocusRequester() }
            if (showNoteDialog.value) {
                // Because it is remembered inside the if, a fresh value is built each time the
                // dialog opens. It copies the current note and places the cursor at its end, so a
                // note "abc" gives TextRange(3, 3). Edits abandoned by cancel or dismiss are
                // dropped with it.
                val textFieldValue = remember {
                    mutableStateOf(
                        TextFieldValue(note.value, TextRange(note.value.length, note.value.length))
                    )
                }
                // On confirm, the local note is set before the coroutine starts, so the screen
                // shows the new text at once whether or not updateNote has finished. The coroutine
                // runs in this composition's scope and is cancelled if the screen leaves
                // composition.
                EditDialog(
                    onDismissRequest = { showNoteDialog.value = false },
                    onConfirm = {
                        note.value = textFieldValue.value.text
                        scope.launch { updateNote(item, note.value) }
                        showNoteDialog.value = false
                    },
                    onCancel = { showNoteDialog.value = false },
                    content = {
                        OutlinedTextField(
                            value = textFieldValue.value,
                            onValueChange = { textFieldValue.value = it },
                            modifier = Modifier.focusRequester(focusRequester)
                        )
                    }
                )
            }
        }
        Spacer(modifier = Modifier.height(32.dp))
    }
}

/**
 * Entry point for the screen. The top bar receives the item, the fromHistory flag and this
 * composable's coroutine scope. QrCodeItem gets the Scaffold's inner padding so its content starts
 * below the bar.
 */
@Composable
fun QrCodeScaffold(item: HistoryItem, fromHistory: Boolean) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    DisposableEffect(true) {
        onDispose { }
    }
    Scaffold(
        topBar = { QrCodeTopBar(context, item, fromHistory, scope) }
    ) { paddingValues ->
        QrCodeItem(paddingValues, item)
    }
}
