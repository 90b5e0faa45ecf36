/*
 * Turns one history item into a no-argument click callback that logs an analytics event and opens
 * one of two screens. The secondary constructor that is called picks the branch: the order (item,
 * context) sets type 1, and the order (context, item) sets type 0. Because the primary constructor
 * is private, no other type value can be passed in.
 */
package app.invitations

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics2.FirebaseAnalyticsHolder
import app.history.HistoryItem
import im.fdx.qrcode.pages.custom.CustomizeActivity
import im.fdx.qrcode.pages.main.CreateQRCodeActivity

// type 0 opens the customizer, any other type shows the generated code
class ItemActionHandler private constructor(
    private val type: Int,
    private val item: HistoryItem,
    private val context: Context
) :
    () -> Unit {

    constructor(item: HistoryItem, context: Context) : this(1, item, context)

    constructor(context: Context, item: HistoryItem) : this(0, item, context)

    override fun invoke() {
        if (type == 0) {

            FirebaseAnalyticsHolder.getAnalytics().logEvent("scan_result_customize_button", null)
            val intent = Intent(context, CustomizeActivity::class.java)
            // The customizer gets the item in the intent bundle under "history_item", so
            // HistoryItem must be a type that bundleOf can store.
            intent.putExtras(
                bundleOf(
                    "history_item" to item
                )
            )
            context.startActivity(intent)

        } else {
            FirebaseAnalyticsHolder.getAnalytics().logEvent("scan_result_showcode", Bundle())
            // The show-code screen gets the item through the shared LocalQrState and not through
            // extras, so this value has to be set before the activity starts.
            LocalQrState.value = item
            val intent = Intent(context, CreateQRCodeActivity::class.java)
            intent.putExtra("from_result", true)
            context.startActivity(intent)
        }
    }
}
