package app.qrcode.template

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import app.history.HistoryItem
import app.qrcode.LibQrView
import im.fdx.qrcode.ui.custom.QRTemplate

/** The editor's change callback: an option changed the template in place and hands it on. */
typealias TemplateLambda = (QRTemplate) -> Unit

/**
 * Renders a QR bitmap using [LibQrView.label] and updates [bitmapState].
 *
 * - The [item]'s content is passed to [LibQrView.label] for QR generation.
 * - The template defines colors, logos, and frame options.
 * - The resulting [Bitmap] is exposed through [bitmapState].
 */
class QrBitmapRenderer(
    private val item: HistoryItem,
    private val bitmapState: MutableState<Bitmap?>,
    private val kind: Int,
) : (QRTemplate) -> Unit {
    override operator fun invoke(template: QRTemplate) {
        val result = LibQrView.label(item.content, template)
        bitmapState.value = result
    }
}
