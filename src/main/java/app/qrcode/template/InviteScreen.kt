/*
 * The invite screen's body in source form. Its compiled form is case 2 of TemplateEditorContent
 * (TemplateEditorContent.kt), whose other cases wait for the editor's text field and the history
 * item sheet.
 */
package app.qrcode.template

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.history.DeviceCheck
import app.history.PreferenceValueFlow
import app.invitations.CircleProgressDrawer
import app.invitations.InvitationWatcher
import app.qrcode.ShareUtils
import app.ui3.TextButtonContent
import im.fdx.qrcode.MyApp
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import im.fdx.qrcode.R

/**
 * The invite screen: how inviting works, the user's share text in a card, a ring with the count of
 * friends who joined out of 3, the date premium was earned until, a share button and the rules.
 */
@Composable
fun TemplateEditorContent(
    scope: CoroutineScope,
    state: State<String>,
    context: Context,
    counterState: MutableState<Int>,
    paddingValues: PaddingValues = PaddingValues(),
) {
    Column(
        Modifier.fillMaxSize().padding(paddingValues).padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The collection starts at 0L, so until the preference flow emits, the timestamp is
        // treated as unset.
        val lastTime = PreferenceValueFlow(DeviceCheck.dataStore(MyApp.instance).data, DeviceCheck.scheduledDateKey, 2)
            .collectAsState(0L).value as Long
        // The formatted date is remembered and keyed on the timestamp.
        val date = remember(lastTime) {
            ShareUtils.formatDate(Calendar.getInstance().apply { timeInMillis = lastTime })
        }
        // The result reads: first string, newline, bold middle string, newline, then the last
        // string.
        val title = buildAnnotatedString {
            append(stringResource(R.string.gift_headline))
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append("\n" + stringResource(R.string.gift_description) + "\n")
            }
            append(stringResource(R.string.pro_discount))
        }
        Text(title, Modifier.padding(16.dp), textAlign = TextAlign.Center, style = MaterialTheme.typography.headlineSmall)
        Text(stringResource(R.string.gift_progress), style = MaterialTheme.typography.labelMedium)
        ElevatedCard(Modifier.padding(16.dp)) {
            Text(state.value, Modifier.padding(horizontal = 16.dp, vertical = 6.dp))
        }
        Spacer(Modifier.height(8.dp))
        // The counter is shown out of a fixed total, for example a value of 2 shows "2/3".
        val primary = MaterialTheme.colorScheme.primary
        val ring = remember(primary) { CircleProgressDrawer(primary, counterState) }
        Text(
            counterState.value.toString() + "/3",
            Modifier.drawWithContent { ring(this); drawContent() }.padding(48.dp),
            fontSize = 24.sp,
            style = MaterialTheme.typography.titleMedium,
        )
        Spacer(Modifier.height(8.dp))
        // The "last" line appears only for a positive timestamp.
        if (lastTime > 0L) {
            Text(stringResource(R.string.gift_last_date) + " " + date, Modifier.padding(16.dp))
        }
        Spacer(Modifier.height(16.dp))
        TextButtonContent(
            leadingIcon = Icons.Rounded.Share,
            label = stringResource(R.string.gift_share),
            onClick = ShareActionLambda(context, state, 4),
        )
        Spacer(Modifier.height(24.dp))
        Text(
            stringResource(R.string.gift_how_it_works) + "\n" + stringResource(R.string.gift_how_it_ends),
            Modifier.fillMaxWidth(1.0f),
            style = MaterialTheme.typography.bodySmall,
        )
        // Keyed on Unit, the watcher starts once when this body enters composition.
        LaunchedEffect(Unit) { InvitationWatcher(context, scope, counterState).run() }
    }
}
