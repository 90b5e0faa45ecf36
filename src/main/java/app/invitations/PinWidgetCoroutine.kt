/*
 * Saves the current bitmap to get a uri, then asks the launcher to pin the Glance widget, and
 * stores that uri as a preference only if the pin request goes through.
 */
package app.invitations

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import app.history.edit
import androidx.glance.appwidget.GlanceAppWidgetManager
import app.history.DeviceCheck
import app.history.SetStringSuspendLambda
import app.qrcode.ShareUtils
import im.fdx.qrcode.MyApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import im.fdx.qrcode.glance.MyReceiver

internal class PinWidgetCoroutine(
    private val context: Context,
    private val bitmapState: MutableState<Bitmap?>,
    private val widgetState: MutableState<Boolean>
) : SuspendLambda(2) {

    override suspend fun invoke() {
        val resultBitmap = bitmapState.value
        // A null bitmap is logged to Crashlytics and ends the call before anything is saved or
        // requested.
        if (resultBitmap == null) {
            FirebaseCrashlytics.getInstance().log("error when add widget because bitmap path null")
            return
        }
        val uri = ShareUtils.saveResultBitmap(resultBitmap, context)
        val ok = GlanceAppWidgetManager(context).requestPinGlanceAppWidget(MyReceiver::class.java, null, null, null)
        // A refused pin request only sets widgetState to true, and the saved file's uri is then
        // not stored.
        if (!ok) {
            widgetState.value = true
        } else {
            DeviceCheck.dataStore(MyApp.instance).edit(SetStringSuspendLambda(DeviceCheck.pinImagePathKey, uri))
        }
    }
}
