/*
 * Builds a QR payload string from form states and passes it to handleInput with a type tag.
 * Variant 0 builds a VCARD from name, phone and email. Variant 1 builds a mailto link. Any other
 * variant builds a WIFI string from network name, type code and password.
 */
package app.main

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.qrcode.handleInput

class ShareContentAction(
    val activity: ComponentActivity,
    val firstState: MutableState<*>,
    val secondState: MutableState<*>,
    val thirdState: MutableState<*>,
    val variant: Int
) : Function0<Unit> {

    // Each variant builds a different QR payload from the form fields.
    override fun invoke() {
        when (variant) {
            0 -> {
                // The first field fills both N and FN. trimIndent strips the leading blank line
                // and the shared indentation, so the card starts at "BEGIN:VCARD".
                activity.handleInput(
                    ("\n                BEGIN:VCARD\n                VERSION:3.0\n                N:"
                        + (firstState.value as TextFieldValue).text + "\n                FN:" + (firstState.value as TextFieldValue).text
                        + "\n                TEL;HOME;VOCE:" + (secondState.value as TextFieldValue).text
                        + "\n                EMAIL;PREF;INTERNET:" + (thirdState.value as TextFieldValue).text
                        + "\n                END:VCARD\n                ").trimIndent(),
                    "CONTACT"
                )
            }
            1 -> {
                activity.handleInput(
                    "mailto:" + (firstState.value as TextFieldValue).text + "?subject=" + Uri.encode((secondState.value as TextFieldValue).text)
                        + "&body=" + Uri.encode((thirdState.value as TextFieldValue).text),
                    "EMAIL"
                )
            }
            else -> {
                activity.handleInput(
                    "WIFI:S:" + escapeWifiField((firstState.value as TextFieldValue).text) + ";T:" + (secondState.value as String)
                        + ";P:" + escapeWifiField((thirdState.value as TextFieldValue).text) + ";;",
                    "WIFI"
                )
            }
        }
    }
}
