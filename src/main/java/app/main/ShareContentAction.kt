package app.main

import L0.d0_2
import L1.B_2
import app.qrcode.handleInput
import c.k_2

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
                handleInput(
                    activity,
                    ("\n                BEGIN:VCARD\n                VERSION:3.0\n                N:"
                        + (firstState.value as B_2).a.A + "\n                FN:" + (firstState.value as B_2).a.A
                        + "\n                TEL;HOME;VOCE:" + (secondState.value as B_2).a.A
                        + "\n                EMAIL;PREF;INTERNET:" + (thirdState.value as B_2).a.A
                        + "\n                END:VCARD\n                ").trimIndent(),
                    "CONTACT"
                )
            }
            1 -> {
                handleInput(
                    activity,
                    "mailto:" + (firstState.value as B_2).a.A + "?subject=" + (secondState.value as B_2).a.A
                        + "&body=" + (thirdState.value as B_2).a.A,
                    "EMAIL"
                )
            }
            else -> {
                // The SSID and password pass through escapeWifiField. The type from secondState is
                // used as is, so it must already be "WPA", "WEP" or "nopass". The trailing ";;"
                // ends the record.
                handleInput(
                    activity,
                    "WIFI:S:" + escapeWifiField((firstState.value as B_2).a.A) + ";T:" + (secondState.value as String)
                        + ";P:" + escapeWifiField((thirdState.value as B_2).a.A) + ";;",
                    "WIFI"
                )
            }
        }
    }
}
