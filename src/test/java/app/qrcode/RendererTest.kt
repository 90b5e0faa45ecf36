/*
 * Checks under Robolectric, with native graphics, that drawn codes scan back to their content.
 * load builds an activity and stores a created history item. It then runs QrBitmapLoader, which
 * fills a Compose state with the bitmap, and the tests decode that bitmap with decodeCode to
 * compare its text and barcode format. The second test draws labels through LibQrView three ways:
 * with the default template, with a restyled copy of it, and with a template that carries art.
 */
package app.qrcode

import android.graphics.Bitmap
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import app.history.HistoryItem
import app.invitations.QrBitmapLoader
import dalvelor.BrushType
import dalvelor.ColorItem
import dalvelor.EyeShape
import dalvelor.PixelShape
import dalvelor.QRTemplates
import im.fdx.qrcode.ui.custom.EyeShapeType
import im.fdx.qrcode.ui.custom.MyColor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import qrcode.actions.ContentType
import testing.decodeCode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RendererTest {

    /**
     * Answers the bitmap that QrBitmapLoader put into state. The item is inserted into the history
     * before the loader runs, and runBlocking keeps the two steps in that order. The !! fails the
     * test if the loader left the state null.
     */
    private fun load(content: String, codeType: String): Bitmap {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val state = mutableStateOf<Bitmap?>(null)
        val item = HistoryItem(content, "CREATE", codeType)
        runBlocking { app.history.HistoryRepository.insertHistory(item) }
        runBlocking { QrBitmapLoader(codeType, content, item, state, codeType.fromName(), activity) }
        return state.value!!
    }

    @Test
    fun theCodeScreenBitmapDecodesToTheItemsContent() {
        // Four QR payloads of different types must come back unchanged, so drawing that loses
        // characters such as ';', '?' or '=' fails here.
        for ((content, type) in listOf("hello world" to "TEXT", "https://example.com/a?b=c" to "WEBSITE",
                "WIFI:S:home;T:WPA;P:secret;;" to "WIFI", "https://instagram.com/someone" to "INSTAGRAM")) {
            assertEquals(content, decodeCode(load(content, type)).text)
        }
        // Barcode types are checked for their format as well as their text, so a one-dimensional
        // type drawn as a QR code would fail even though its text decodes.
        val ean = decodeCode(load("4006381333931", "EAN_13"))
        assertEquals("4006381333931", ean.text)
        assertEquals(com.google.zxing.BarcodeFormat.EAN_13, ean.barcodeFormat)
        val code128 = decodeCode(load("QR-128 test", "CODE_128"))
        assertEquals(com.google.zxing.BarcodeFormat.CODE_128, code128.barcodeFormat)
        assertEquals("QR-128 test", code128.text)
    }

    @Test
    fun templatesChangeTheDrawingAndStillDecode() {
        // The reference drawing, made with the untouched default template before the styled copy
        // below is changed.
        val plain = LibQrView.label("styled", QRTemplates.defaultTemplate())
        val styled = QRTemplates.defaultTemplate().apply {
            options.fgBrush = MyColor(listOf(Color(0xFF0D47A1), Color(0xFF880E4F)), "blue", BrushType.LINEAR_HORIZONTAL)
            options.bodyShapeType = ColorItem.CIRCLE
            options.eyeShapeType = EyeShapeType(EyeShape.ROUNDED, PixelShape.CIRCLE)
            options.textDisplay = "scan me"
        }
        val drawn = LibQrView.label("styled", styled)
        // Adding textDisplay is expected to make the bitmap taller, and the gradient, circle body
        // and rounded eyes must change the pixels, yet the code still has to decode.
        assertTrue(drawn.height > plain.height)
        assertTrue(!drawn.sameAs(plain))
        assertEquals("styled", decodeCode(drawn).text)
        // a template with art puts the code into the art at its position
        val art = QRTemplates.TEMPLATES.first { it.name == "template3" }
        val onArt = LibQrView.label("on art", art)
        // The whole drawing has this fixed width for this template, rather than the size of the
        // code alone.
        assertEquals(2078, onArt.width)
        val at = art.position
        // Cropping to the template's position rectangle, with its float bounds truncated to ints,
        // must give a decodable code, so the code has to lie inside that rectangle.
        assertEquals("on art", decodeCode(Bitmap.createBitmap(onArt, at.left.toInt(), at.top.toInt(), at.width.toInt(), at.height.toInt())).text)
    }
}
