/*
 * The saved code screen's keep-template button is gated on the "pro" entitlement. Without it, the
 * button and OK in the dialog lead to ProActivity, and the template table stays empty. After the
 * entitlement is granted, the same click stores one template marked isTemplate and shows a toast.
 * Room's task executor is swapped for one that runs disk work on a HandlerThread. Teardown
 * restores the executor, empties the database and clears the static picture and template.
 */
package im.fdx.qrcode.pages.custom

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.qrcode.template.QrScannerScreen
import dalvelor.QRTemplates
import im.fdx.qrcode.MyApp
import im.fdx.qrcode.pages.main.ProActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import testing.StartedScreens
import testing.emptyDatabase
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import android.os.Handler
import org.robolectric.shadows.ShadowToast
import android.os.HandlerThread
import testing.onWorker
import app.qrcode.db.templateDao
import app.ui2.initializeApp
import com.revenuecat.purchases.Purchases
import im.fdx.qrcode.ui.custom.QRTemplate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class SavedCodeScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val screens = StartedScreens()

    // the saved code is kept for the whole process: leave none for the other tests
    @org.junit.After
    fun noSavedCode() {
        // A null delegate puts ArchTaskExecutor back on its default executor, so later tests do
        // not post to a stopped thread.
        ArchTaskExecutor.getInstance().setDelegate(null)
        emptyDatabase()
        QrScannerScreen.cachedBitmap = null
        QrScannerScreen.cachedTemplate = null
    }

    @Test
    fun keepingTheTemplateIsAProFeature() {
        val app = ApplicationProvider.getApplicationContext<MyApp>()
        runBlocking { initializeApp(app) }  // this start's purchases service: no entitlement
        // The screen starts from the cached bitmap and template, so both are set before it is
        // built.
        QrScannerScreen.cachedBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
        QrScannerScreen.cachedTemplate = QRTemplates.defaultTemplate()
        val screen = screens.start(Robolectric.buildActivity(CustomizeResultActivity::class.java).setup()).get()
        compose.onNodeWithText(app.getString(2131886477)).performClick()
        // Runs the main looper's queued work so the dialog is showing before OK is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        compose.onNodeWithText(app.getString(android.R.string.ok)).performClick()
        assertEquals(ProActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        // onWorker runs the query off the main thread; without the entitlement nothing is stored.
        assertEquals(emptyList<QRTemplate>(), onWorker { templateDao.getAll().first() })

        // with the Pro entitlement it is kept among the saved templates
        Purchases.sharedInstance.grantEntitlement("pro")
        runBlocking { initializeApp(app) }
        // on a device the screen's coroutines come back to the main thread, under the test's dispatcher to
        // the thread Room ran on: that one gets a looper here, as the confirmation's toast needs one
        val room = HandlerThread("room").apply { start() }
        // Disk work is posted to the room thread's looper, and main-thread work to the main
        // looper.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) { Handler(room.looper).post(runnable) }
            override fun postToMainThread(runnable: Runnable) { Handler(Looper.getMainLooper()).post(runnable) }
            override fun isMainThread() = Looper.getMainLooper().isCurrentThread
        })
        compose.onNodeWithText(app.getString(2131886477)).performClick()
        // Done once the latest toast shows the settings message, polling for up to 5 seconds.
        compose.waitUntil(5000) { ShadowToast.getTextOfLatestToast() == app.getString(im.fdx.qrcode.R.string.you_can_access_this_in_settings) }
        // single() requires exactly one stored template, and it must be flagged as a template.
        assertEquals(true, onWorker { templateDao.getAll().first() }.single().isTemplate)
        // quitSafely lets the runnables already queued on the thread finish before it stops.
        room.quitSafely()
    }
}
