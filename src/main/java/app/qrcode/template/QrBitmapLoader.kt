package app.qrcode.template

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.runtime.MutableState
import app.history.HistoryItem
import app.qrcode.LibQrView
import app.qrcode.QrTypeUtilsKt
import im.fdx.qrcode.ui.custom.QRTemplate

/**
 * Loads a QR bitmap using [LibQrView.label] with the given [item] and [templateState].
 *
 * - Resolves the QR type from the item's type.
 * - If the type is social, decodes its logo [Bitmap] from resources and sets it on the template options.
 * - Generates the final bitmap and updates [bitmapState].
 */
internal class QrBitmapLoader(
    private val item: HistoryItem,
    private val templateState: MutableState<QRTemplate>,
    private val context: Context,
    private val bitmapState: MutableState<Bitmap?>,
) {
    suspend fun load() {
        val qrType = QrTypeUtilsKt.fromName(item.codeType)
        val template = templateState.value
        // Only social types get a logo; other types keep whatever logo the template already holds.
        if (qrType.isSocial) {
            // The logo is set on the options of the current state value; no new state value is
            // assigned.
            template.options.setLogo(
                BitmapFactory.decodeResource(context.resources, qrType.drawableRes),
            )
        }
        // Generation follows the logo step so the bitmap includes it.
        val result = LibQrView.label(item.content, template)
        bitmapState.value = result
    }
}
