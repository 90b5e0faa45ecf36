package app.main

import android.net.Uri
import androidx.activity.ComponentActivity as k_2
import androidx.compose.runtime.MutableState as d0_2
import androidx.compose.ui.text.input.TextFieldValue as B_2
import app.qrcode.handleInput

class ShareContentAction(
    val activity: k_2,
    val firstState: d0_2<*>,
    val secondState: d0_2<*>,
    val thirdState: d0_2<*>,
    val variant: Int
) : Function0<Unit> {

    // Each variant builds a different QR payload from the form fields.
    override fun invoke() {
        when (variant) {
            0 -> {
                // N and FN both take the name field. Phone and email follow as TEL and EMAIL
                // lines.
                activity.handleInput(
                    ("\n                BEGIN:VCARD\n                VERSION:3.0\n                N:"
                        + (firstState.value as B_2).text + "\n                FN:" + (firstState.value as B_2).text
                        + "\n                TEL;HOME;VOCE:" + (secondState.value as B_2).text
                        + "\n                EMAIL;PREF;INTERNET:" + (thirdState.value as B_2).text
                        + "\n                END:VCARD\n                ").trimIndent(),
                    "CONTACT"
                )
            }
            1 -> {
                activity.handleInput(
                    "mailto:" + (firstState.value as B_2).text + "?subject=" + Uri.encode((secondState.value as B_2).text)
                        + "&body=" + Uri.encode((thirdState.value as B_2).text),
                    "EMAIL"
                )
            }
            else -> {
                // The SSID and password pass through escapeWifiField. The type from secondState is
                // used as is, so it must already be "WPA", "WEP" or "nopass". The trailing ";;"
                // ends the record.
                activity.handleInput(
                    "WIFI:S:" + escapeWifiField((firstState.value as B_2).text) + ";T:" + (secondState.value as String)
                        + ";P:" + escapeWifiField((thirdState.value as B_2).text) + ";;",
                    "WIFI"
                )
            }
        }
    }
}
