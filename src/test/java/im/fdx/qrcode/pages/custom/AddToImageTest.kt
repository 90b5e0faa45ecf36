/*
 * A photo picked from the saved code's screen becomes the background of the add-to-image editor,
 * and the code dragged and pinched there ends up drawn into it; the result screen then saves or
 * shares that picture. The photo file is returned the way a picker answers, the editor is built
 * from the intent the saved screen starts in reply, and touch input moves the code before
 * confirming. The composed picture is read back from QrScannerScreen's static overlayBitmap,
 * decoded with ZXing, and its centre compared with where the code was dropped. The test sets the
 * cached bitmap and template before the first screen starts and clears them afterwards, and
 * StartedScreens ends each screen before the next one is started.
 */
package im.fdx.qrcode.pages.custom

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.pinch
import androidx.compose.ui.test.swipe
import androidx.test.core.app.ApplicationProvider
import app.qrcode.LibQrView
import app.qrcode.template.QrScannerScreen
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import dalvelor.QRTemplates
import im.fdx.qrcode.MyApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.StartedScreens
import testing.click
import testing.nodes
import java.io.File
import kotlin.math.abs

/**
 * The fixed 411 by 891 dp screen is what the dp offsets of the drag and the expected centre of the
 * code below are worked out against.
 */
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class AddToImageTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val screens = StartedScreens()

    /**
     * A getter, so each use fetches the application context of the running test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<MyApp>()

    // the pictures are kept for the whole process: leave none for the other tests
    @After
    fun noPictures() {
        // The four static holders outlive the activities, so each is reset here; otherwise a later
        // test in the same process would start with this test's bitmaps.
        QrScannerScreen.cachedBitmap = null
        QrScannerScreen.cachedTemplate = null
        QrScannerScreen.previewBitmap.value = null
        QrScannerScreen.overlayBitmap.value = null
    }

    @Test
    fun theCodeMovedAndScaledOnAPhotoIsPutIntoItAndTheResultIsSavedAndShared() {
        // "on a photo" is the text the decoder must find in the final picture, so the code label
        // is made from it before the saved screen starts.
        QrScannerScreen.cachedBitmap = LibQrView.label("on a photo", QRTemplates.defaultTemplate())
        // A flat, single-coloured photo, so the only pattern the decoder can lock onto is the code
        // drawn into it.
        val photo = Bitmap.createBitmap(822, 1400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(230, 230, 220)) }
        // Written as a PNG to a temporary file so its file Uri can be handed back as a picker's
        // answer.
        val file = File.createTempFile("photo", ".png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        QrScannerScreen.cachedTemplate = QRTemplates.defaultTemplate()
        // the saved code's "Add to image" picks a photo, and the photo screen opens with it
        val saved = screens.start(Robolectric.buildActivity(CustomizeResultActivity::class.java).setup()).get()
        // The click starts the picker activity, which the next line pops and answers.
        compose.onNodeWithText(app.getString(2131886114)).performClick()
        // nextStartedActivity pops the picker's intent, and receiveResult replies with RESULT_OK
        // and the photo's Uri.
        shadowOf(saved).receiveResult(shadowOf(saved).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // Popping again gives the intent the saved screen started after getting the photo.
        val opened = shadowOf(saved).nextStartedActivity
        assertEquals(AddToImageActivity::class.java.name, opened.component?.className)
        screens.endAll()
        // Building the editor from that intent passes the photo Uri on to it.
        val editor = screens.start(Robolectric.buildActivity(AddToImageActivity::class.java, opened).setup()).get()

        // the code stands 50 dp into the photo, 120 dp wide, below the 64 dp top bar: drag it 100 dp right and 200 dp down, then pinch it to half as big again
        val dp = compose.density.density
        // This is the centre of the code: x = 50 dp inset + 60 dp (half of 120) = 110, y = 64 dp
        // top bar + 50 + 60 = 174.
        val start = Offset(110 * dp, 174 * dp)
        // The dropped centre is at (210, 374) dp.
        val moved = start + Offset(100 * dp, 200 * dp)
        compose.onRoot().performTouchInput { swipe(start, moved, 500) }
        compose.onRoot().performTouchInput {
            // The fingers start 40 dp apart (20 either side) and end 60 dp apart (30 either side),
            // so the code grows by a factor of 60 / 40 = 1.5.
            pinch(moved - Offset(20 * dp, 0f), moved - Offset(30 * dp, 0f), moved + Offset(20 * dp, 0f), moved + Offset(30 * dp, 0f))
        }
        // Lets the gesture settle before the confirm button is looked up.
        compose.waitForIdle()
        // The confirm action is taken to be the last clickable node in the editor's window, so the
        // order of nodes matters here.
        nodes(editor.window).last { androidx.compose.ui.semantics.SemanticsActions.OnClick in it.config }.click()
        assertEquals(AddToImageResultActivity::class.java.name, shadowOf(editor).nextStartedActivity.component?.className)

        // the picture has the photo's size, and the code stands where it was moved to (the photo is twice the screen's width)
        val picture = QrScannerScreen.overlayBitmap.value as Bitmap
        assertEquals(listOf(822, 1400), listOf(picture.width, picture.height))
        // ARGB ints for the whole picture, row by row, as RGBLuminanceSource expects.
        val pixels = IntArray(picture.width * picture.height).also { picture.getPixels(it, 0, picture.width, 0, 0, picture.width, picture.height) }
        // decode throws if it finds no code, which fails the test; TRY_HARDER makes a small code
        // on a large picture easier to find.
        val found = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(picture.width, picture.height, pixels))), mapOf(DecodeHintType.TRY_HARDER to true))
        assertEquals("on a photo", found.text)
        // The centre is taken as the mean of the result points the decoder reports.
        val centre = found.resultPoints.let { points -> Offset(points.map { it.x }.average().toFloat(), points.map { it.y }.average().toFloat()) }
        // The 822 px photo spans the 411 dp screen, a factor of 2, so the centre (210, 374 − 64 =
        // 310) dp becomes (420, 620) px, allowing 60 px either way.
        assertTrue("$centre", abs(centre.x - 420) < 60 && abs(centre.y - 620) < 60)

        // the result screen: save puts it into the gallery, share hands it to the share sheet
        screens.endAll()
        // Started with no intent, while overlayBitmap is still set from the editor step.
        val result = screens.start(Robolectric.buildActivity(AddToImageResultActivity::class.java).setup()).get()
        // A lambda, so each call reads the window's clickable nodes again after recomposition.
        val buttons = { nodes(result.window).filter { androidx.compose.ui.semantics.SemanticsActions.OnClick in it.config } }
        val inserts = shadowOf(app.contentResolver).insertStatements
        // The insert count is compared before and after the click, so any inserts from earlier
        // steps do not count.
        val before = inserts.size
        // Save and share are picked by position, index 1 and index 2 among the clickable nodes.
        buttons()[1].click()
        assertEquals(before + 1, inserts.size)
        // The picture goes into the primary external volume's images collection.
        assertEquals(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), inserts.last().uri)
        // Lets the save finish recomposing before the share button is looked up again.
        compose.waitForIdle()
        buttons()[2].click()
        val chooser = shadowOf(result).nextStartedActivity
        // The share sheet is a chooser whose EXTRA_INTENT carries the actual share intent; that
        // intent's type must be an image.
        assertEquals("image/*", chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.type)
    }
}
