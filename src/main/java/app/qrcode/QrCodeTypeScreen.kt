/*
 * Shows a one-field input form for a single ContentType, and adds two checks that require
 * kotlinx.serialization encoders and decoders to be the Json variants. The form keeps the text and
 * an error flag in remembered state. Editing clears the flag, and the done tile is enabled only
 * while the text is non-empty. Pressing the tile passes both states, with the content type and
 * activity, to submitQrContent.
 */
package app.qrcode

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.main.RequestFocusOnEntry
import im.fdx.qrcode.R
import app.qrcode.TextFieldHost.Companion.TextFieldContent
import app.ui3.ComposeButtons.SelectableTile
import qrcode.actions.ContentType
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Composable
fun QrCodeTypeContent(qrCodeType: ContentType) {
    // Requires the host to be a ComponentActivity; the cast fails for any other host.
    val activity = LocalActivity.current as ComponentActivity
    val textState = remember { mutableStateOf(TextFieldValue()) }
    val isError = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }

    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TextFieldContent(
            modifier = Modifier.focusRequester(focusRequester),
            value = textState.value,
            onValueChange = {
                textState.value = it
                isError.value = false
            },
            isError = isError.value,
            supporting = qrCodeType.label(),
            placeholder = if (isError.value) stringResource(R.string.invalid_input) else ""
        )

        RequestFocusOnEntry(focusRequester)

        SelectableTile(
            text = stringResource(R.string.done),
            enabled = textState.value.text.isNotEmpty(),
        ) {
            submitQrContent(qrCodeType, activity, textState, isError)
        }
    }
}

/**
 * Only validates and returns Unit: it throws IllegalStateException unless the receiver is a
 * JsonEncoder, so callers still have to cast it themselves.
 */
fun Encoder.requireJsonEncoder() {
    if (this as? JsonEncoder == null) {
        throw IllegalStateException(
            "This serializer can be used only with Json format." +
                "Expected Encoder to be JsonEncoder, got ${this::class}"
        )
    }
}

/**
 * Returns the receiver as a JsonDecoder and throws IllegalStateException for any other Decoder,
 * such as one from a non-Json format.
 */
fun Decoder.asJsonDecoder(): JsonDecoder =
    this as? JsonDecoder ?: throw IllegalStateException(
        "This serializer can be used only with Json format." +
            "Expected Decoder to be JsonDecoder, got ${this::class}"
    )
