package widget

import android.content.Context
import android.graphics.BitmapFactory
import androidx.compose.runtime.Composable
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.provideContent
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.text.Text
import app.history.DeviceCheck
import glance.appwidget.UpdateCoroutine
import glance.appwidget.widgetImageKey
import im.fdx.qrcode.glance.RefreshAction
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first

/**
 * The home-screen widget: the code image pinned to it. A widget takes the image that waits in the
 * settings store when it first shows, and keeps it under its own id; a tap refreshes it.
 */
class QrCodeWidget : GlanceAppWidget() {
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        coroutineScope { UpdateCoroutine(id).invoke(this) }
        val path = DeviceCheck.dataStore(context).data.first()[widgetImageKey(id)]
        provideContent { QrWidgetContent(path) }
    }
}

@Composable
fun QrWidgetContent(path: String?) {
    val bitmap = path?.let { BitmapFactory.decodeFile(it) }
    val modifier = GlanceModifier.fillMaxSize().clickable(actionRunCallback<RefreshAction>())
    if (bitmap != null) {
        Image(ImageProvider(bitmap), contentDescription = "QR code", modifier = modifier, contentScale = ContentScale.Fit)
    } else {
        Text("QR code", modifier = modifier)
    }
}
