/*
 * Hands the app widget's system broadcasts to a QrCodeWidget, which Glance draws and updates.
 */
package im.fdx.qrcode.glance

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import widget.QrCodeWidget

class MyReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = QrCodeWidget()
}
