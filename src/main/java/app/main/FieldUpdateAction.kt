/*
 * Writes a picked value into one Compose state, chosen by variant. Variant 0 stores a WIFI type
 * code for a security label, variant 1 stores the picked string, and any other variant stores a
 * Uri.
 */
package app.main

import androidx.compose.runtime.MutableState
import android.net.Uri

class FieldUpdateAction(val state: MutableState<Any?>, val variant: Int) : Function2<Any?, Any?, Unit> {

    override fun invoke(first: Any?, second: Any?) {
        when (variant) {
            0 -> {
                // The cast only checks first; its value is unused, and a non-Int or null first
                // throws.
                first as Int
                // A label other than the three listed leaves the state unchanged.
                val str = second as String
                // maps the shown security label to the WIFI payload type
                when (str) {
                    "WPA2/WPA3" -> state.value = "WPA"
                    "WEP" -> state.value = "WEP"
                    "None" -> state.value = "nopass"
                }
            }
            1 -> {
                first as Int
                state.value = second as String
            }
            else -> {
                val uri = first as Uri
                second as String
                // Here the Uri is stored and the string argument is only type-checked.
                state.value = uri
            }
        }
    }
}
