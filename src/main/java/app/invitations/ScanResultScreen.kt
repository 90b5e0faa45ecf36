/*
 * The scan result's body in source form. Its compiled form is the ScanResultContent class
 * (ScanResultContent.kt), which the build leaves out for this file.
 */
package app.invitations

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Palette
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.ResultActionsContent
import app.history.HistoryItem
import app.qrcode.TwoButtonDialog
import app.qrcode.fromName
import app.qrcode.isKnownType
import app.qrcode.label
import app.ui3.LabelledButton
import kotlinx.coroutines.CoroutineScope
import qrcode.actions.ContentType
import java.text.DateFormat
import im.fdx.qrcode.R

/**
 * Lays out a scanned result: the content or a not-found message, the note, type and time,
 * product-search images for retail barcodes, the action buttons and the note dialog. A null result
 * shows only a progress indicator, and the dialog is driven by noteState, which the caller owns.
 */
@Composable
fun ScanResultContent(
    result: HistoryItem?,
    mode: Int,
    context: Context,
    clipboard: ClipboardManager,
    noteState: MutableState<Boolean>,
    scope: CoroutineScope,
    padding: PaddingValues = PaddingValues(),
) {
    Column(
        Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val item = result
        if (item != null) {
            // The stored codeType name is mapped back to a ContentType here, which both the retail
            // check and the action row rely on.
            val knownType = item.codeType.fromName()
            // The note state is rebuilt from item.note when the item or mode changes. Unsaved
            // text edits are then replaced by the stored note.
            val noteText = remember(item, mode) { mutableStateOf(item.note) }
            val content = item.content
            val spacing = 16.dp
            // Empty content shows only the not-found message, with no note line, type row or
            // action buttons. The note dialog below is outside this branch, so it can still open.
            if (content.isEmpty()) {
                Text(
                    stringResource(R.string.can_not_find_qr_code),
                    Modifier.fillMaxWidth().padding(spacing)
                        .background(MaterialTheme.colorScheme.secondaryContainer, RoundedCornerShape(spacing)).padding(spacing),
                    fontSize = 22.sp,
                    style = MaterialTheme.typography.bodyLarge,
                )
            } else {
                Text(
                    content,
                    Modifier.fillMaxWidth().padding(spacing)
                        .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(12.dp)).padding(spacing),
                    fontSize = 22.sp,
                    style = MaterialTheme.typography.bodyLarge,
                )
                // The line reads the remembered noteText rather than item.note, so a note set from
                // the dialog shows up at once.
                if (noteText.value.isNotEmpty()) {
                    Text(
                        noteText.value,
                        Modifier.fillMaxWidth().padding(32.dp, 6.dp),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
                Row(
                    Modifier.fillMaxWidth().padding(32.dp, 6.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(knownType.label(), Modifier.alignBy(FirstBaseline))
                    // The time is formatted with the default locale's date-time style and kept
                    // until the item changes.
                    val timeString = remember(item) { DateFormat.getDateTimeInstance().format(item.datetime.time) }
                    Text(timeString, Modifier.alignBy(FirstBaseline), style = MaterialTheme.typography.bodySmall)
                }
                // Extra image buttons appear only for EAN-8, EAN-13, UPC-A and UPC-E. Both
                // open the product search with the content, using modes 2 and 3.
                val isRetailType = listOf(ContentType.EAN_8, ContentType.EAN_13, ContentType.UPC_A, ContentType.UPC_E)
                    .contains(knownType)
                if (isRetailType) {
                    Row(Modifier.padding(vertical = 6.dp)) {
                        // This loop's mode shadows the mode parameter, so inside it mode is only 2
                        // or 3, the values handed to ResultActionLauncher.
                        for ((logo, mode) in listOf(R.drawable.amazon_logo to 2, R.drawable.ebay_logo to 3)) {
                            // Only the second image gets a spacer in front, which leaves a gap
                            // between the two without padding the outer edges.
                            if (mode == 3) Spacer(Modifier.width(spacing))
                            Image(
                                painterResource(logo),
                                null,
                                Modifier.border(1.dp, Color.Gray, CircleShape).clip(CircleShape)
                                    .clickable(onClick = ResultActionLauncher(context, content, mode))
                                    .padding(4.dp, 2.dp).size(90.dp, 35.dp),
                            )
                        }
                    }
                }
                // The customize button appears only when isKnownType returns false for the type's
                // name.
                if (!isKnownType(knownType.name)) {
                    LabelledButton(
                        Modifier.padding(vertical = spacing),
                        Icons.Rounded.Palette,
                        stringResource(R.string.customize),
                        MaterialTheme.colorScheme.secondaryContainer,
                        null,
                        ItemActionHandler(context, item),
                    )
                }
                // Actions for the content. They share the arrangement with the type/time row
                // and receive noteState so they can open the note dialog.
                FlowRow(
                    Modifier.fillMaxWidth().padding(spacing, 0.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    maxItemsInEachRow = 5,
                ) {
                    // ResultActionsContent emits exactly five buttons on every path: one main
                    // action, then copy, share, code and note. So maxItemsInEachRow 5 lets them
                    // share a single row whenever the width allows.
                    ResultActionsContent(knownType, context, content, clipboard, item, noteState)
                }
            }
            // The requester is remembered outside the dialog branch, so each time the dialog opens
            // it uses the same instance.
            val focusRequester = remember { FocusRequester() }
            // The dialog shows while noteState holds true.
            if (noteState.value) {
                // The field is seeded once from the current note, with the cursor at its end.
                // While remembered, later note changes do not reset what the user typed.
                val fieldState = remember { mutableStateOf(TextFieldValue(noteText.value, TextRange(noteText.value.length))) }
                // The dismiss and cancel setters are remembered, so each recomposition reuses the
                // same instances. The cast widens noteState to the Any? state DialogStateSetter
                // takes.
                val onDismiss = remember { DialogStateSetter(noteState as MutableState<Any?>, 0) }
                val onCancel = remember { DialogStateSetter(noteState as MutableState<Any?>, 1) }
                // The confirm action is rebuilt on each composition, so it always holds the
                // current field, note and dialog states.
                val onConfirm = ClickAction(scope, item, fieldState, noteText, noteState, 1)
                TwoButtonDialog(
                    onDismiss, onConfirm = onConfirm, onCancel = onCancel,
                    // The note field (ComposableContent 1): one line, focused with the keyboard
                    // shown when the dialog opens.
                    content = { ComposableContent(focusRequester, fieldState, 1)(currentComposer, 0) },
                )
            }
        } else {
            // Shown while the result is still null.
            CircularProgressIndicator(Modifier.size(100.dp).align(Alignment.CenterHorizontally))
        }
        // This bottom spacer sits after both branches, so the loaded screen and the spinner each
        // end with 32 dp of space.
        Spacer(Modifier.height(32.dp))
    }
}
