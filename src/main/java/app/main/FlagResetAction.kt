/*
 * Sets one Compose Boolean state to true or false according to variant. Variants 5 and 26 first
 * log an analytics event through FirebaseAnalyticsHolder and then set the flag to true. Any
 * variant above 28 takes the else branch and clears the flag; PurchaseFlowAction relies on this by
 * passing 29.
 */
package app.main

import androidx.compose.runtime.MutableState
import android.os.Bundle
import app.analytics2.FirebaseAnalyticsHolder

class FlagResetAction(val state: MutableState<Any?>, val variant: Int) : Function0<Unit> {

    // variant selects which of the merged handlers runs
    override fun invoke() {
        when (variant) {
            0 -> state.value = false
            1 -> state.value = false
            2 -> state.value = false
            3 -> state.value = false
            4 -> state.value = false
            5 -> {
                // The event is "create_button", with "share_hint" under the key "value", so this
                // tap can be told apart from other create_button events.
                val analytics = FirebaseAnalyticsHolder.getAnalytics()
                val bundle = Bundle()
                bundle.putString("value", "share_hint")
                analytics.logEvent("create_button", bundle)
                state.value = true
            }
            6 -> state.value = false
            7 -> state.value = true
            8 -> state.value = false
            9 -> state.value = false
            10 -> state.value = false
            11 -> state.value = true
            12 -> state.value = true
            13 -> state.value = false
            14 -> state.value = false
            15 -> state.value = false
            16 -> state.value = true
            17 -> state.value = false
            18 -> state.value = true
            19 -> state.value = true
            20 -> state.value = false
            21 -> state.value = true
            22 -> state.value = false
            23 -> state.value = false
            24 -> state.value = false
            25 -> state.value = true
            26 -> {
                // This event is logged with an empty Bundle, unlike variant 5.
                FirebaseAnalyticsHolder.getAnalytics().logEvent("create_result_addnote", Bundle())
                state.value = true
            }
            27 -> state.value = false
            28 -> state.value = false
            else -> state.value = false
        }
    }
}
