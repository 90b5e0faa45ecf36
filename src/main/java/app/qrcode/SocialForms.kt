/*
 * Builds text-entry cards for several kinds of input. All of them share the layout in
 * ChoiceListCard: an icon, an outlined button, an optional kind selector, a text field and a
 * choose button. Each screen composable casts LocalContext to ComponentActivity, so it must be
 * hosted in one, or the cast throws ClassCastException. The screens differ only in the icon, the
 * list of kinds, and the integers handed to SocialLinkAction and ShareTargetAction. Inside the
 * card, the selected kind and the typed text are remembered states, and both are passed to the
 * choose button's handler.
 */
package app.qrcode

import androidx.activity.ComponentActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui3.ComposeButtons
import app.main.FieldUpdateAction
import app.main.RequestFocusOnEntry
import app.main.ShareTargetAction
import app.main.SocialLinkAction
import app.main.ThunkTask
import androidx.compose.runtime.MutableState
import app.components.DropdownSelector as SelectionGroup
import im.fdx.qrcode.R

/**
 * i is a drawable resource id, onThunk runs when the outlined button is tapped, and arrayOfStrings
 * is passed on to the choose button's handler.
 */
@Composable
fun ChoiceListCard(i: Int, arrayOfStrings2: List<String>, onThunk: () -> Unit, arrayOfStrings: (Any?, Any?) -> Unit) {
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        Arrangement.spacedBy(12.dp),
        Alignment.CenterHorizontally,
    ) {
        Icon(
            painterResource(i), null, Modifier.size(100.dp)
        )
        // Border brush built from the primary colour at 80% and full opacity
        OutlinedButton(
            onClick = onThunk,
            modifier = Modifier,
            border = BorderStroke(
                1.dp,
                Brush.horizontalGradient(
                    listOf(
                        MaterialTheme.colorScheme.primary.copy(alpha = 0.8f),
                        MaterialTheme.colorScheme.primary
                    )
                )
            ),
            content = { Text(stringResource(R.string.find_username)) }
        )
        // The first kind is preselected, so the list must not be empty, or this throws
        // IndexOutOfBoundsException. Because of neverEqualPolicy, every write recomposes readers,
        // even when the same value is written again.
        var selectedItem = remember { mutableStateOf(arrayOfStrings2[0], neverEqualPolicy()) }
        var list = arrayOfStrings2
        // The selector only appears for two or more kinds. listOf("Username", "Url") shows it,
        // while listOf("Phone") hides it and keeps "Phone" fixed as the selection.
        if (list.size > 1) {
            // The cast lets FieldUpdateAction write into the same state the text field and the
            // choose handler read. Wrapping it in remember keeps one handler across
            // recompositions.
            SelectionGroup(
                listItems = list,
                onItemSelected = remember { FieldUpdateAction(selectedItem as MutableState<Any?>, 1) }
            )
        }
        // Holds the field's text and selection. Writes come only from the field's own
        // onValueChange lambda below.
        var onValueChange2 = remember { mutableStateOf(TextFieldValue(), neverEqualPolicy()) }
        var focusRequester = remember { FocusRequester() }
        // The selected kind is passed as the field's last argument, so changing it in the selector
        // recomposes the field.
        TextFieldHost.TextFieldContent(
            Modifier.focusRequester(focusRequester),
            onValueChange2.value,
            { onValueChange2.value = it },
            selectedItem.value
        )
        // This receives the same requester that the modifier above attaches to the field, so the
        // entry focus lands on that field.
        RequestFocusOnEntry(focusRequester)
        val buttonLabel = stringResource(R.string.choose)
        // Enabled once the text is non-empty: "a" enables the button and "" disables it. Keying
        // remember on arrayOfStrings rebuilds the handler when a different callback is passed in.
        ComposeButtons.SelectableTile(
            text = buttonLabel,
            enabled = onValueChange2.value.text.length > 0,
            onClick = remember(arrayOfStrings) { ThunkTask(arrayOfStrings, onValueChange2, selectedItem, 0) }
        )
    }
}

@Composable
fun UrlFormScreen() {
    val onThunk = (LocalContext.current as ComponentActivity)
    ChoiceListCard(R.drawable.render_image_ios1, listOf("URL"), SocialLinkAction(onThunk, 13), ShareTargetAction(onThunk, 0))
}

@Composable
fun UsernameUrlListScreen() {
    val onThunk = (LocalContext.current as ComponentActivity)
    ChoiceListCard(R.drawable.render_image_badge, listOf("Username", "Url"), SocialLinkAction(onThunk, 1), ShareTargetAction(onThunk, 4))
}

@Composable
fun UsernameUrlSheet() {
    val onThunk = (LocalContext.current as ComponentActivity)
    ChoiceListCard(
        R.drawable.render_image_badge2, listOf("Username", "Url"), SocialLinkAction(onThunk, 2), ShareTargetAction(onThunk, 1))
}

@Composable
fun UsernameScreen() {
    val onThunk = (LocalContext.current as ComponentActivity)
    ChoiceListCard(
        R.drawable.render_image_blackbaud, listOf("Username"), SocialLinkAction(onThunk, 4), ShareTargetAction(onThunk, 3))
}

@Composable
fun UsernameSheet() {
    val onThunk = (LocalContext.current as ComponentActivity)
    ChoiceListCard(
        R.drawable.render_image_blackbaud2, listOf("Username"), SocialLinkAction(onThunk, 9), ShareTargetAction(onThunk, 9))
}

@Composable
fun UsernameCard() {
    val onThunk = (LocalContext.current as ComponentActivity)
    ChoiceListCard(
        R.drawable.render_image_blur, listOf("Username"), SocialLinkAction(onThunk, 10), ShareTargetAction(onThunk, 10))
}

@Composable
fun UrlCard() {
    val onThunk = (LocalContext.current as ComponentActivity)
    // Offers only the Username kind, so no selector is shown.
    ChoiceListCard(
        R.drawable.render_image_box, listOf("Username"), SocialLinkAction(onThunk, 7), ShareTargetAction(onThunk, 7))
}

@Composable
fun UsernameChannelUrlScreen() {
    val onThunk =
        (LocalContext.current as ComponentActivity)
    ChoiceListCard(
        R.drawable.render_image_card,
        listOf("Username", "Channel", "Url"),
        SocialLinkAction(onThunk, 8),
        ShareTargetAction(onThunk, 8)
    )
}

@Composable
fun UsernameUrlCard() {
    val onThunk =
        (LocalContext.current as ComponentActivity)
    ChoiceListCard(
        R.drawable.render_image_clip,
        listOf("Username", "Url"),
        SocialLinkAction(onThunk, 12),
        ShareTargetAction(onThunk, 12)
    )
}

@Composable
fun UsernameDialog() {
    val onThunk =
        (LocalContext.current as ComponentActivity)
    ChoiceListCard(
        R.drawable.render_image_clip2,
        listOf("Username"),
        SocialLinkAction(onThunk, 11),
        ShareTargetAction(onThunk, 11)
    )
}

@Composable
fun UsernameUrlDialog() {

    val onThunk = (LocalContext.current as ComponentActivity)
    ChoiceListCard(
        R.drawable.render_image_default,
        listOf("Username", "Url"),
        SocialLinkAction(
            onThunk,
            5
        ),
        ShareTargetAction(onThunk, 5)
    )
}

@Composable
fun PhoneScreen() {
    val onThunk = (LocalContext.current as ComponentActivity)
    // A single Phone kind with no selector. The two actions get different integers, 3 and 2.
    ChoiceListCard(
        R.drawable.render_image_discord,
        listOf("Phone"),
        SocialLinkAction(onThunk, 3),
        ShareTargetAction(onThunk, 2)
    )
}

@Composable
fun VideoChannelUrlScreen() {
    val onThunk =
        (LocalContext.current as ComponentActivity)
    // Three kinds, so the selector is shown, with "Video" selected at first.
    ChoiceListCard(
        R.drawable.render_image_dislike,
        listOf("Video", "Channel", "Url"),
        SocialLinkAction(onThunk, 6),
        ShareTargetAction(onThunk, 6)
    )
}
