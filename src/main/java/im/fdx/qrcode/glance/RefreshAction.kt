package im.fdx.qrcode.glance

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import widget.QrCodeWidget

/**
 * The widget's tap action: the widget is drawn again, reading its image anew.
 */
class RefreshAction : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        QrCodeWidget().update(context, glanceId)
    }
}
