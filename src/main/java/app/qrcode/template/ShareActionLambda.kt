/*
 * Its mode decides what a button does with one shared state. Modes 0 and 2 share the Uri held in
 * the state when it is non-null. Modes 1 and 3 treat the state as a Boolean shown flag: they clear
 * it if it is set and otherwise trigger back navigation. Any other mode logs a gift_share
 * analytics event and shares the state's String value as text.
 */
package app.qrcode.template

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.qrcode.ShareUtils
import app.qrcode.template.QrScannerScreen
import app.analytics2.FirebaseAnalyticsHolder

class ShareActionLambda(
    private val context: Context,
    private val uriState: State<*>,
    private val mode: Int
) : () -> Unit {
    constructor(
        bitmap: Bitmap,
        uriState: MutableState<*>,
        context: Context,
        mode: Int
    ) : this(context, uriState, mode)

    override fun invoke() {
        when (mode) {
            0 -> {
                // A non-Uri value throws ClassCastException; null means there is nothing to share
                // yet, so the tap is ignored.
                val uri = uriState.value as Uri?
                if (uri != null) ShareUtils.shareImage(context as ComponentActivity, uri)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val shown = uriState as MutableState<Boolean>
                // Closing the open overlay comes before leaving the screen, so the first back tap
                // only resets the flag.
                if (shown.value) shown.value = false
                else (context as ComponentActivity).onBackPressedDispatcher.onBackPressed()
            }
            2 -> {
                val uri = uriState.value as Uri?
                if (uri != null) ShareUtils.shareImage(context as ComponentActivity, uri)
            }
            3 -> {
                val bitmap = QrScannerScreen.cachedBitmap
                @Suppress("UNCHECKED_CAST")
                val shown = uriState as MutableState<Boolean>
                if (shown.value) shown.value = false
                else (context as ComponentActivity).onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                // The event is logged with an empty Bundle before sharing, so it is recorded even
                // if the cast on the next line fails.
                FirebaseAnalyticsHolder.getAnalytics().logEvent("gift_share", Bundle())
                // The state must hold a String here, and this branch passes the context without
                // the activity cast.
                ShareUtils.shareText(context, uriState.value as String)
            }
        }
    }
}
