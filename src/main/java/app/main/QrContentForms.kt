/*
 * Compose forms that each collect the fields of one kind of QR content (contact, email, calendar
 * event, location, note, social handle, free text, website, Wi-Fi) and hand them off when the Done
 * tile is tapped. Every form keeps its fields in MutableState holders created with remember. It
 * derives the Done tile's enabled flag from which fields are non-empty. It then either passes the
 * holders with an integer to an action object or builds a URI string for the activity's
 * handleInput. QrTypeScreen wraps content in a Scaffold, and most forms call RequestFocusOnEntry
 * to focus their first field and raise the keyboard once the activity is resumed.
 */
package app.main

import android.text.format.DateFormat
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.withResumed
import app.components.DropdownSelector
import app.qrcode.TextFieldHost.Companion.TextFieldContent
import app.qrcode.TwoButtonDialog as TimeSelectionDialog
import app.qrcode.formatDate
import app.qrcode.handleInput
import app.qrcode.label
import im.fdx.qrcode.R
import qrcode.actions.ContentType
import app.ui3.ComposeButtons.SelectableTile
import java.util.Calendar
import java.util.TimeZone

@Composable
fun ContactInfoContent() {
    // The hard cast fails at runtime if the form is composed with no activity or inside an
    // activity that is not a ComponentActivity; every form here makes the same cast.
    val activity = LocalActivity.current as ComponentActivity
    // Plain remember, not rememberSaveable, so typed text is lost whenever the activity is
    // recreated, for example on rotation.
    val contactName = remember { mutableStateOf(TextFieldValue()) }
    val contactNumber = remember { mutableStateOf(TextFieldValue()) }
    val contactEmail = remember { mutableStateOf(TextFieldValue()) }
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The same requester instance is attached to the first field and later handed to
        // RequestFocusOnEntry, which only works once this modifier is attached.
        val focusRequester = remember { FocusRequester() }
        TextFieldContent(
            modifier = Modifier.focusRequester(focusRequester),
            value = contactName.value,
            onValueChange = { contactName.value = it },
            label = "${stringResource(R.string.name)} *",
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
        )
        TextFieldContent(
            value = contactNumber.value,
            onValueChange = { contactNumber.value = it },
            label = stringResource(R.string.phone_number),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next)
        )
        TextFieldContent(
            value = contactEmail.value,
            onValueChange = { contactEmail.value = it },
            label = stringResource(R.string.email),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done)
        )
        RequestFocusOnEntry(focusRequester)
        Spacer(modifier = Modifier.height(16.dp))
        // Done needs a name plus at least one of phone or email. Name "X" with only an email is
        // enabled; an empty name disables the tile whatever else is filled. The MutableState
        // holders themselves, not their current text, are handed to ShareContentAction along with
        // 0.
        SelectableTile(enabled = contactName.value.text.isNotEmpty() && (contactNumber.value.text.isNotEmpty() || contactEmail.value.text.isNotEmpty()), text = stringResource(R.string.done), onClick = ShareContentAction(activity, contactName, contactNumber, contactEmail, 0))
    }
}

@Composable
fun QrTypeScreen(qrCodeType: ContentType) {
    val activity = LocalActivity.current as ComponentActivity
    // The Scaffold's inner padding is forwarded to SwitchLambda together with the content type, so
    // the body is laid out below ContentHeader.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { ContentHeader(qrCodeType, activity) },
        content = { SwitchLambda(qrCodeType, it) },
    )
}

@Composable
fun EmailContent() {
    val activity = LocalActivity.current as ComponentActivity
    val emailAddress = remember { mutableStateOf(TextFieldValue()) }
    val emailSubject = remember { mutableStateOf(TextFieldValue()) }
    val emailBody = remember { mutableStateOf(TextFieldValue()) }
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val focusRequester = remember { FocusRequester() }
        // Arguments are positional here (modifier, value, onValueChange, label), so they depend on
        // TextFieldContent keeping that parameter order. The label comes from the EMAIL content
        // type rather than a string resource.
        TextFieldContent(Modifier.focusRequester(focusRequester), emailAddress.value, { emailAddress.value = it }, ContentType.EMAIL.label())
        TextFieldContent(
            value = emailSubject.value, onValueChange = { emailSubject.value = it }, label = stringResource(R.string.email_subject)
        )
        TextFieldContent(
            value = emailBody.value,
            onValueChange = { emailBody.value = it },
            label = stringResource(R.string.email_body)
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Only the address is required; subject and body may stay empty. This form passes 1 to
        // ShareContentAction where the contact form passes 0.
        SelectableTile(
            enabled = emailAddress.value.text.isNotEmpty(), text = stringResource(R.string.done), onClick = ShareContentAction(activity, emailAddress, emailSubject, emailBody, 1)
        )
        // Placement inside the Column does not matter, because RequestFocusOnEntry emits no UI and
        // only launches an effect.
        RequestFocusOnEntry(focusRequester)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventCreatePage() {
    val activity = LocalActivity.current as ComponentActivity
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val eventName = remember { mutableStateOf(TextFieldValue()) }
        val eventAllDay = remember { mutableStateOf(false) }
        val eventStartState = remember { mutableStateOf(TextFieldValue()) }
        val eventEndState = remember { mutableStateOf(TextFieldValue()) }
        // Start defaults to the current hour with minutes and seconds cleared; milliseconds are
        // left as they are. At 14:37:22 the start becomes 14:00:00.
        val eventStartTime = remember { mutableStateOf(Calendar.getInstance().apply { set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0) }) }
        // The end adds one hour before clearing minutes, so 14:37 gives 15:00. After 23:00 the add
        // rolls into the next day, so 23:37 gives 00:00 tomorrow.
        val eventEndTime = remember { mutableStateOf(Calendar.getInstance().apply { add(Calendar.HOUR, 1); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0) }) }
        // true while the start of the event is being edited, false for the end
        val isPicker = remember { mutableStateOf(true) }
        // Dialog visibility survives recreation through rememberSaveable, while the calendars
        // above are plain remember and reset to their defaults.
        val showDatePicker = rememberSaveable { mutableStateOf(false) }
        val showTimePicker = rememberSaveable { mutableStateOf(false) }
        // This value is recomputed on every recomposition, but rememberDatePickerState uses it
        // only when the state is first created.
        val currentTimeMillis = Calendar.getInstance().timeInMillis
        // Limits the years the date picker lets the user browse and select to 2000 through 2100.
        val yearRange = IntRange(2000, 2100)
        val dateRangePickerState = rememberDatePickerState(
            initialSelectedDateMillis = currentTimeMillis,
            initialDisplayedMonthMillis = currentTimeMillis,
            yearRange = yearRange
        )
        // One time picker state serves both start and end, so it reopens showing the last
        // confirmed time, not the time of the field being edited. The 24-hour mode follows the
        // device setting.
        val timePickerState = rememberTimePickerState(
            initialHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
            initialMinute = 0,
            is24Hour = DateFormat.is24HourFormat(LocalContext.current)
        )
        // A single date dialog serves both ends of the event; isPicker, set by the text that
        // opened it, chooses which calendar is written.
        if (showDatePicker.value) {
            DatePickerDialog(
                onDismissRequest = { showDatePicker.value = false },
                confirmButton = {
                    TextButton(onClick = {
                        dateRangePickerState.selectedDateMillis?.let { millis ->
                            // the picker reports the selected day as UTC midnight
                            val picked = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = millis }
                            // Picks the start or end calendar by the flag the tapped text set just
                            // before opening the dialog.
                            val target = if (isPicker.value) eventStartTime else eventEndTime
                            // The calendar is cloned and replaced rather than mutated. Reassigning
                            // the same mutated instance would compare equal under the default
                            // state policy and not trigger recomposition. Only year, month and day
                            // are copied, so the hour and minute already set are kept. Reading the
                            // UTC-midnight value in a UTC calendar yields the picked day, where a
                            // zone west of UTC would give the day before. A null selection leaves
                            // the calendars unchanged and just closes the dialog.
                            target.value = (target.value.clone() as Calendar).apply {
                                set(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH))
                            }
                        }
                        showDatePicker.value = false
                    }) {
                        Text(stringResource(android.R.string.ok))
                    }
                },
                dismissButton = {
                    TextButton(onClick = { showDatePicker.value = false }) {
                        Text(stringResource(android.R.string.cancel))
                    }
                },
            ) {
                // The picker state is shared too, so the last selected day stays highlighted when
                // the dialog is reopened for the other end.
                DatePicker(state = dateRangePickerState)
            }
        }

        if (showTimePicker.value) {
            // TwoButtonDialog under a local alias. Confirm overwrites only the hour and minute of
            // the chosen calendar, again through a clone, keeping its date.
            TimeSelectionDialog(
                onDismissRequest = { showTimePicker.value = false },
                onConfirm = {
                    val target = if (isPicker.value) eventStartTime else eventEndTime
                    target.value = (target.value.clone() as Calendar).apply {
                        set(Calendar.HOUR_OF_DAY, timePickerState.hour)
                        set(Calendar.MINUTE, timePickerState.minute)
                    }
                    showTimePicker.value = false
                },
                onCancel = { showTimePicker.value = false },
                content = { TimePicker(state = timePickerState) }
            )
        }

        val focusRequester = remember { FocusRequester() }
        // The event name is the only required field; the Done tile below checks nothing else.
        TextFieldContent(
            modifier = Modifier.focusRequester(focusRequester),
            value = eventName.value,
            onValueChange = { eventName.value = it },
            label = "${stringResource(R.string.event_name)} *"
        )
        RequestFocusOnEntry(focusRequester)
        Row(
            modifier = Modifier.fillMaxWidth().padding(6.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = stringResource(R.string.all_day))
            // The switch only hides the time texts below; both calendars keep their hour and
            // minute, and the flag itself is handed to EventShareAction.
            Switch(checked = eventAllDay.value, onCheckedChange = { eventAllDay.value = it })
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // Each click sets isPicker before opening a dialog, so the dialog's confirm knows
            // which calendar to write.
            Text(
                text = formatDate(eventStartTime.value),
                modifier = Modifier.clickable { isPicker.value = true; showDatePicker.value = true }.padding(6.dp)
            )
            if (!eventAllDay.value) {
                // Short time style from java.text, so the 12- or 24-hour look follows the default
                // locale rather than the picker's is24Hour setting.
                Text(
                    text = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT).format(eventStartTime.value.time),
                    modifier = Modifier.clickable { isPicker.value = true; showTimePicker.value = true }.padding(6.dp)
                )
            }
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(
                text = formatDate(eventEndTime.value),
                modifier = Modifier.clickable { isPicker.value = false; showDatePicker.value = true }.padding(6.dp)
            )
            if (!eventAllDay.value) {
                Text(
                    text = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT).format(eventEndTime.value.time),
                    modifier = Modifier
                        .background(Color.LightGray, RoundedCornerShape(4.dp))
                        .clickable { isPicker.value = false; showTimePicker.value = true }
                        .padding(6.dp)
                )
            }
        }
        // Calendar comparison includes the time of day even when all-day is on. The message is
        // informational only and does not disable the Done tile.
        if (eventStartTime.value > eventEndTime.value) {
            Text(stringResource(R.string.event_allow_start_same_day_as_end))
        }
        // These free-text fields are separate from the two calendars; neither is read by the
        // pickers, and both holders go to EventShareAction.
        TextFieldContent(
            value = eventStartState.value,
            onValueChange = { eventStartState.value = it },
            label = stringResource(R.string.event_starts)
        )
        TextFieldContent(
            value = eventEndState.value,
            onValueChange = { eventEndState.value = it },
            label = stringResource(R.string.event_ends)
        )
        // The argument order (name, start, all-day, end, start text, end text, 0) must match what
        // EventShareAction expects.
        SelectableTile(
            enabled = eventName.value.text.isNotEmpty(),
            text = stringResource(R.string.done),
            onClick = EventShareAction(activity, eventName, eventStartTime, eventAllDay, eventEndTime, eventStartState, eventEndState, 0)
        )
    }
}

@Composable
fun LocationContent() {
    val activity = LocalActivity.current as ComponentActivity
    // On Done both texts are inserted verbatim into a geo URI: latitude 48.85 and longitude 2.35
    // give geo:48.85,2.35, passed to handleInput with the tag LOCATION. The number keyboard does
    // not validate the content.
    val latitude = remember { mutableStateOf(TextFieldValue()) }
    val longitude = remember { mutableStateOf(TextFieldValue()) }

    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val focusRequester = remember { FocusRequester() }
        TextFieldContent(
            modifier = Modifier.focusRequester(focusRequester),
            value = latitude.value,
            onValueChange = { latitude.value = it },
            label = stringResource(R.string.latitude),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next)
        )

        TextFieldContent(
            value = longitude.value,
            onValueChange = { longitude.value = it },
            label = stringResource(R.string.longitude),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done)
        )

        RequestFocusOnEntry(focusRequester)

        // The tile counts as selected only when both latitude and longitude are filled.
        SelectableTile(
            enabled = latitude.value.text.isNotEmpty() && longitude.value.text.isNotEmpty(), text = stringResource(R.string.done),
            onClick = { activity.handleInput("geo:${latitude.value.text},${longitude.value.text}", "LOCATION") }
        )
    }
}

@Composable
fun NoteContent() {
    // Unlike the other forms, this one never calls RequestFocusOnEntry, so its field is not
    // focused automatically. Done passes the holder with 2 to ResultActionHandler.
    val noteText = remember { mutableStateOf(TextFieldValue()) }
    val activity = LocalActivity.current as ComponentActivity

    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TextFieldContent(
            value = noteText.value,
            onValueChange = { noteText.value = it },
            label = stringResource(R.string.phone_number),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done)
        )
        SelectableTile(
            enabled = noteText.value.text.isNotEmpty(), text = stringResource(R.string.done),
            onClick = ResultActionHandler(activity, noteText, 2)
        )
    }
}

/**
 * Runs once when it enters composition, because the LaunchedEffect key is the constant true and
 * later recompositions do not restart it. withResumed suspends until the lifecycle reaches
 * RESUMED, or runs at once if it already has, and the coroutine is cancelled if the composable
 * leaves first. When no keyboard controller is available, only focus is requested.
 */
@Composable
fun RequestFocusOnEntry(requester: FocusRequester) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val keyboardController = LocalSoftwareKeyboardController.current
    LaunchedEffect(true) {
        lifecycleOwner.lifecycle.withResumed {
            requester.requestFocus()
            keyboardController?.show()
        }
    }
}

/**
 * On Done the handle and network are joined raw into smsto:handle:network and passed with the tag
 * SMS. Handle 12345 and network abc give smsto:12345:abc; an empty network still leaves the
 * trailing colon.
 */
@Composable
fun SocialMediaContent() {
    val activity = LocalActivity.current as ComponentActivity
    val socialMediaHandle = remember { mutableStateOf(TextFieldValue()) }
    val socialMediaNetwork = remember { mutableStateOf(TextFieldValue()) }

    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val focusRequester = remember { FocusRequester() }
        val handleKeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next)
        TextFieldContent(
            modifier = Modifier.focusRequester(focusRequester),
            value = socialMediaHandle.value,
            onValueChange = { socialMediaHandle.value = it },
            label = stringResource(R.string.social_media_handle),
            keyboardOptions = handleKeyboardOptions
        )

        TextFieldContent(
            value = socialMediaNetwork.value,
            onValueChange = { socialMediaNetwork.value = it },
            label = stringResource(R.string.social_media_network)
        )
        RequestFocusOnEntry(focusRequester)
        SelectableTile(
            enabled = socialMediaHandle.value.text.isNotEmpty(), text = stringResource(R.string.done),
            onClick = { activity.handleInput("smsto:${socialMediaHandle.value.text}:${socialMediaNetwork.value.text}", "SMS") }
        )

    }
}

/**
 * A single free-text form: the caller's modifier goes on the Column, the field has a placeholder
 * instead of a label and a 120 dp minimum height. Done passes the holder with 1 to
 * ResultActionHandler.
 */
@Composable
fun TitledTextField(modifier: Modifier = Modifier) {
    val activity = LocalActivity.current as ComponentActivity
    val content = remember { mutableStateOf(TextFieldValue("")) }
    val requester = remember { FocusRequester() }
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TextFieldContent(
            modifier = Modifier.focusRequester(requester).heightIn(min = 120.dp),
            placeholder = stringResource(R.string.content),
            value = content.value,
            onValueChange = { content.value = it },
            keyboardOptions = KeyboardOptions.Default
        )

        SelectableTile(enabled = content.value.text.isNotEmpty(), text = stringResource(R.string.done), onClick = ResultActionHandler(activity, content, 1))

        RequestFocusOnEntry(requester)
    }
}

/**
 * The caller's modifier is chained onto both the text field and the Done tile. Done passes the URL
 * holder with 0 to ResultActionHandler.
 */
@Composable
fun WebsiteForm(focused: Modifier = Modifier) {
    val activity = LocalActivity.current as ComponentActivity
    val websiteUrl = remember { mutableStateOf(TextFieldValue("")) }
    val focusRequester = remember { FocusRequester() }

    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TextFieldContent(
            modifier = focused.focusRequester(focusRequester),
            value = websiteUrl.value,
            onValueChange = { websiteUrl.value = it },
            label = ContentType.WEBSITE.label()
        )
        // Each chip appends its fragment to the end of the current text, regardless of the cursor,
        // and puts the cursor after it. Typing "example" and tapping ".com" gives "example.com"
        // with the cursor at 11.
        val list = listOf("https://", "http://", "www.", ".com")
        // URL fragments are always laid out left to right
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                list.forEach { part ->
                    SuggestionChip(
                        onClick = {
                            val text = websiteUrl.value.text + part
                            websiteUrl.value = TextFieldValue(text, TextRange(text.length))
                            focusRequester.requestFocus()
                        },
                        label = { Text(part) }
                    )
                }
            }
        }
        SelectableTile(
            modifier = focused,
            enabled = websiteUrl.value.text.isNotEmpty(), text = stringResource(R.string.done), onClick = ResultActionHandler(activity, websiteUrl, 0)
        )
        RequestFocusOnEntry(focusRequester)
    }
}

/**
 * The dropdown index maps to the encryption token: 0 gives WPA, 1 gives WEP, and any other index
 * gives nopass. WPA is also the starting value, matching the first item. Choosing None only hides
 * the password field; the holder keeps any text already typed and is still passed to
 * ShareContentAction with 2.
 */
@Composable
fun WifiForm(focused: Modifier = Modifier) {
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val activity = LocalActivity.current as ComponentActivity
        val wifiNetwork = remember { mutableStateOf(TextFieldValue()) }
        val wifiPassword = remember { mutableStateOf(TextFieldValue()) }
        val wifiEncryption = remember { mutableStateOf("WPA") }
        val focusRequester = remember { FocusRequester() }

        TextFieldContent(
            modifier = Modifier.focusRequester(focusRequester),
            value = wifiNetwork.value,
            onValueChange = { wifiNetwork.value = it },
            label = stringResource(R.string.wifi_network)
        )

        val listCoordinates = listOf("WPA2/WPA3", "WEP", "None")
        DropdownSelector(
            modifier = focused,
            listItems = listCoordinates,
            onItemSelected = { index: Int, _: String ->
                wifiEncryption.value = when (index) {
                    0 -> "WPA"
                    1 -> "WEP"
                    else -> "nopass"
                }
            }
        )

        if (wifiEncryption.value != "nopass") {
            TextFieldContent(
                value = wifiPassword.value, onValueChange = { wifiPassword.value = it }, label = stringResource(R.string.password),
            )
        }
        SelectableTile(
            enabled = wifiNetwork.value.text.isNotEmpty(), text = stringResource(R.string.done), onClick = ShareContentAction(activity, wifiNetwork, wifiEncryption, wifiPassword, 2)
        )
        RequestFocusOnEntry(focusRequester)
    }
}

// Escapes ';', '"' and ':' with a backslash.
fun escapeWifiField(src: String): String {
    // None of the replacements inserts a character that a later one matches, so their order does
    // not change the result: my;net:1 becomes my\;net\:1. Existing backslashes are left unescaped.
    return src.replace(";", "\\;")
        .replace("\"", "\\\"")
        .replace(":", "\\:")
}

const val ZERO = 0

private val LocalFormValue = staticCompositionLocalOf<Any?> { null }
