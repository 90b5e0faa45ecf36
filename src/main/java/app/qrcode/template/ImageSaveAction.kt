package app.qrcode.template

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import app.history.edit
import androidx.glance.appwidget.GlanceAppWidgetManager
import app.history.DeviceCheck
import app.history.SetStringSuspendLambda
import app.qrcode.ShareUtils
import im.fdx.qrcode.MyApp
import im.fdx.qrcode.glance.MyReceiver

/**
 * Saves [bitmap] and asks the launcher to pin the [MyReceiver] widget.
 *
 * If the pin request is not accepted, it flags that the dialog should be shown.
 * Otherwise, it stores the saved image path in the preferences under
 * [DeviceCheck.widgetImageKey].
 */
internal class ImageSaveAction(
    private val bitmap: Bitmap,
    private val context: Context,
    private val dialogShown: MutableState<Boolean>,
) {
    suspend fun save() {
        // The bitmap is written before the pin request, so the file exists even when pinning is
        // not accepted.
        val path = ShareUtils.saveResultBitmap(bitmap, context)

        val permResult = GlanceAppWidgetManager(context).requestPinGlanceAppWidget(MyReceiver::class.java, null, null, null)
        // A rejected pin request sets the dialog flag and skips the preference write entirely.
        if (!permResult) {
            dialogShown.value = true
            return
        }
        // The saved path is stored only after a successful pin request.
        val key = DeviceCheck.widgetImageKey
        DeviceCheck.dataStore(MyApp.instance).edit(SetStringSuspendLambda(key, path, null))
    }
}
