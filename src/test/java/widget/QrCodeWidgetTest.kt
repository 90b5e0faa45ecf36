/*
 * Checks, under Robolectric with native graphics, that a code image pinned through
 * PinWidgetCoroutine is what the Glance widget shows. pin builds a black square of a chosen width
 * and runs the coroutine. shownWidth composes the widget for an id, inflates it into a frame and
 * reads the width of its one bitmap. So the widths 40, 64 and 96 tell which pinned picture the
 * widget took and kept.
 */
package widget

import android.appwidget.AppWidgetManager
import androidx.datastore.preferences.core.edit
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.runtime.mutableStateOf
import androidx.glance.ExperimentalGlanceApi
import androidx.glance.appwidget.compose
import app.history.DeviceCheck
import app.invitations.PinWidgetCoroutine
import im.fdx.qrcode.MyApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@OptIn(ExperimentalGlanceApi::class)
class QrCodeWidgetTest {
    private val app = MyApp.instance

    // the settings store lives as long as the process: each test starts from an empty one
    @org.junit.Before
    fun emptyStore() = runBlocking<Unit> { DeviceCheck.dataStore(app).edit { it.clear() } }

    /**
     * True when the coroutine leaves the requested flag false. The square's width is what
     * shownWidth later finds in the widget.
     */
    private fun pin(width: Int): Boolean {
        val requested = mutableStateOf(false)
        val bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
        runBlocking { PinWidgetCoroutine(app, mutableStateOf(bitmap), requested).invoke() }
        return !requested.value
    }

    /**
     * Collects every ImageView in the tree, depth first, so an image nested inside groups of the
     * widget layout is still found.
     */
    private fun images(view: View): List<ImageView> = when (view) {
        is ImageView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { images(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Fails unless exactly one ImageView holds a BitmapDrawable, so a widget showing no image, or
     * two, breaks here instead of giving a width.
     */
    private fun shownWidth(id: androidx.glance.GlanceId): Int = runBlocking {
        val views = QrCodeWidget().compose(app, id).apply(app, FrameLayout(app))
        images(views).mapNotNull { it.drawable as? BitmapDrawable }.single().bitmap.width
    }

    @Test
    fun aPinnedCodeIsShownByTheWidgetAndARefreshReadsItAgain() {
        // a launcher that cannot pin: the app shows its message instead and stores nothing
        assertFalse(pin(40))
        assertEquals(null, runBlocking { DeviceCheck.dataStore(app).data.first()[DeviceCheck.pinImagePathKey] })

        // From here the shadow manager reports pin support, so the same call now returns true.
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true)
        assertTrue(pin(64))
        val id = androidx.glance.appwidget.AppWidgetId(7)
        assertEquals(64, shownWidth(id))
        // the widget took the image for itself: the store holds no image waiting any more
        assertEquals("", runBlocking { DeviceCheck.dataStore(app).data.first()[DeviceCheck.pinImagePathKey] })
        // A second read still gives 64 although the stored path is now empty, so the widget keeps
        // the image it took.
        assertEquals(64, shownWidth(id))

        assertTrue(pin(96))
        // A later pin replaces the shown image: the widget now reads 96, not 64.
        assertEquals(96, shownWidth(id))
    }
}
