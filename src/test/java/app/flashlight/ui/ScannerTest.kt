/*
 * Drives the scan tab under Robolectric by starting CameraPermissionGate in a bare
 * ComponentActivity. Each test first sets the scanner switches through DeviceCheck, puts a QR
 * picture where the camera reads it with cameraSees, and grants or withholds the camera
 * permission. It starts the tab only after those steps, so the first frames already find them.
 * Results are read from the next started activity, the SCAN rows that stored returns, the
 * clipboard, toasts, and the camera's torch and zoom. The @After methods end the activity, clear
 * the picture property, turn the three switches off, drop camera and empty the database, because
 * the store and the database outlive each test.
 */
package app.flashlight.ui

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import im.fdx.qrcode.MyApp
import app.history.DeviceCheck
import app.history.HistoryRepository
import im.fdx.qrcode.pages.main.ScanResultActivity
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import testing.emptyDatabase
import testing.stored
import testing.onWorker
import testing.until
import testing.nodes
import testing.click
import testing.text
import testing.framesUntil
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * Gives every test the same screen size, so the layout that the button indices and the centre tap
 * depend on stays fixed.
 */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class ScannerTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Kept so that the teardown and the batch test's pause and resume cycles can reach the
     * controller. It is null when a test never starts the tab, and the ?. calls then skip the
     * teardown.
     */
    private var scanTab: org.robolectric.android.controller.ActivityController<ComponentActivity>? = null

    // the scan screen animates for as long as it lives: end it, and the camera's picture, after each test
    @After
    fun endScanTab() {
        // Follows the lifecycle down in its order: pause, then stop, then destroy.
        scanTab?.pause()?.stop()?.destroy()
        System.clearProperty("camera.picture")
    }

    private fun startScanTab(): ComponentActivity {
        // setup() takes the activity through create, start and resume before any content is set,
        // and the controller is saved in scanTab.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { scanTab = it }.get()
        // Uses empty padding and a fresh nav controller, so only the gate and what it shows are
        // exercised.
        activity.setContent { CameraPermissionGate(PaddingValues(), rememberNavController()) }
        return activity
    }

    @Test
    fun withoutCameraPermissionTheScanTabAsksForIt() {
        // The camera permission is not granted here, so the gate shows its request screen. The
        // three texts are looked up by resource id through the application.
        startScanTab()
        val app = ApplicationProvider.getApplicationContext<MyApp>()
        compose.onNodeWithText(app.getString(2131886145)).assertExists()
        compose.onNodeWithText(app.getString(2131886483)).assertExists()
        compose.onNodeWithText(app.getString(2131886482)).assertExists()
    }

    /** Shows the stand-in camera a QR code of [text]. */
    private fun cameraSees(text: String) {
        // The matrix is 300 by 300, the same size as the bitmap, so the loop below copies it one
        // pixel per module entry with no scaling.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        val picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        for (x in 0 until 300) for (y in 0 until 300) picture.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        // Writes a lossless PNG to a new temp file on every call and points the property at it, so
        // a later call replaces the picture the camera is given.
        val file = File.createTempFile("camera", ".png").apply { outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        System.setProperty("camera.picture", file.path)
    }

    private val app get() = ApplicationProvider.getApplicationContext<MyApp>()

    /**
     * Maps each scanner key to the state that mirrors it, so setting can wait on the state for any
     * of these three keys. getValue throws for any other key.
     */
    private val states = mapOf(DeviceCheck.batchScanKey to DeviceCheck.isBatchScanEnabled, DeviceCheck.scannerToggleKey to DeviceCheck.scannerToggle,
        DeviceCheck.autoCopyOnScanKey to DeviceCheck.autoCopyOnScan)

    /**
     * Writes a scanner setting and waits for the app's state to show it (the screen reads the state). Each test has
     * its own application, whose start hands the store's values on again: a write that such a start passed over is
     * made again.
     */
    private fun setting(key: androidx.datastore.preferences.core.Preferences.Key<Boolean>, on: Boolean) =
        until { states.getValue(key).value == on || onWorker { DeviceCheck.setStateSuspend(key, on) }.let { false } }

    // the host has no media: the beeps play as one-tenth-second sounds
    @org.junit.Before
    fun mediaPlays() = org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(100, 0) }

    @After
    fun resetTheScanner() {
        // Cleared so that the next test's wait for camera != null waits for its own camera instead
        // of finding this one.
        camera = null
        // All three switches go back to off, which the other tests assume unless they turn one on.
        setting(DeviceCheck.batchScanKey, false)
        setting(DeviceCheck.scannerToggleKey, false)
        setting(DeviceCheck.autoCopyOnScanKey, false)
        // Rows left from this test would break the single() checks in the next one.
        emptyDatabase()
    }

    @Test
    fun theCameraFindsTheCodeAndOpensItsResultStoredInHistory() {
        // Set before the tab starts, so the first scan already finds auto-copy on.
        setting(DeviceCheck.autoCopyOnScanKey, true)
        cameraSees("https://example.com/scan")
        // Granted before startScanTab, so the gate goes straight to the camera and skips the
        // request that the first test sees.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val tab = startScanTab()
        // The result screen starting shows that the code was read. The history write may land
        // later, so it has a separate wait below.
        until { shadowOf(tab).peekNextStartedActivity() != null }
        assertEquals(ScanResultActivity::class.java.name, shadowOf(tab).nextStartedActivity.component?.className)
        until { stored("SCAN").isNotEmpty() }
        // The URL is classed as WEBSITE. single() also fails if the scan was stored twice.
        assertEquals(listOf("https://example.com/scan", "WEBSITE"), stored("SCAN").single().let { listOf(it.content, it.codeType) })
        // auto-copy on scan is on: the code is on the clipboard
        val clipboard = app.getSystemService(android.content.ClipboardManager::class.java)!!
        assertEquals("https://example.com/scan", clipboard.primaryClip?.getItemAt(0)?.text.toString())
    }

    /**
     * Collects every semantics node in the window whose role is Button, in tree order.
     * getOrElseNullable gives null for a node that has no role, so such nodes drop out.
     */
    private fun buttons(activity: ComponentActivity) = nodes(activity.window).filter {
        it.config.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.Role) { null } == androidx.compose.ui.semantics.Role.Button
    }

    /**
     * index counts only buttons. Following the order noted in the gallery test, 0 is the torch and
     * 1 is the gallery.
     */
    private fun clickButton(activity: ComponentActivity, index: Int) = buttons(activity)[index].click()

    @Test
    fun theTorchAndTheZoomReachTheCamera() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val tab = startScanTab()
        // The buttons act on the camera, so nothing is pressed until camera is set.
        until { camera != null }
        clickButton(tab, 0)
        until { camera!!.cameraInfo.torchState.value == 1 }
        // The zoom slider is the node that offers SetProgress. Calling that action with 2f acts as
        // a drag, and the wait then checks that the camera control's zoom ratio reached 2.
        val slider = nodes(tab.window).first { androidx.compose.ui.semantics.SemanticsActions.SetProgress in it.config }
        slider.config[androidx.compose.ui.semantics.SemanticsActions.SetProgress].action!!(2f)
        until { camera!!.cameraControl.zoomRatio == 2f }
    }

    @Test
    fun aGalleryImageIsScannedOrSaysItHasNoCode() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val tab = startScanTab()
        until { camera != null }
        // the round buttons: torch, gallery, batch
        for (text in listOf(null, "from the gallery")) {
            // The first pass writes a blank 50 by 50 picture that holds no code. The second pass
            // writes a QR code of the given text.
            if (text != null) cameraSees(text)
            else System.setProperty("camera.picture", File.createTempFile("blank", ".png").apply {
                outputStream().use { Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }.path)
            // Button 1 starts the picker. The test answers that started activity with RESULT_OK
            // and an intent whose data is the picture file.
            clickButton(tab, 1)
            until { shadowOf(tab).peekNextStartedActivity() != null }
            // Reads the property back, so the file this pass just wrote is the one sent.
            val picked = android.content.Intent().setData(android.net.Uri.fromFile(File(System.getProperty("camera.picture")!!)))
            shadowOf(tab).receiveResult(shadowOf(tab).nextStartedActivity, android.app.Activity.RESULT_OK, picked)
            // After the blank picture the loop waits for a toast. After the code it moves on at
            // once, and the result screen is checked after the loop.
            until { text != null || org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null }
        }
        // The latest toast is still the one from the blank picture.
        assertEquals(app.getString(2131886147), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        until { shadowOf(tab).peekNextStartedActivity() != null }
        assertEquals(ScanResultActivity::class.java.name, shadowOf(tab).nextStartedActivity.component?.className)
        until { stored("SCAN").isNotEmpty() }
        assertEquals("from the gallery", stored("SCAN").single().content)
        // auto-copy on scan is off: the clipboard is left alone
        assertEquals(null, app.getSystemService(android.content.ClipboardManager::class.java)!!.primaryClip)
    }

    @Test
    fun batchModeCollectsEachNewCodeOnceAndStoresIt() {
        // Batch mode is turned on before the tab starts, so the very first scan already runs in
        // it.
        setting(DeviceCheck.batchScanKey, true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        cameraSees("first code")
        startScanTab()
        // the screen keeps animating, so the checks wait on the stored history rather than on the screen
        until { stored("SCAN").size == 1 }
        // the camera turns to another code, and back to the first (the screen goes to the background and back)
        for (text in listOf("second code", "first code")) {
            // Pausing and stopping lets the picture change while the tab is in the background.
            // Resuming brings the camera back to read the new picture.
            scanTab!!.pause().stop()
            cameraSees(text)
            scanTab!!.start().resume()
            // Gives each code half a second to be read, because the screen offers no signal to
            // wait on.
            val shown = System.currentTimeMillis()
            until { System.currentTimeMillis() - shown > 500 }
        }
        // Sorted because the order of storing is not checked. "first code" is shown twice but must
        // be stored once.
        assertEquals(listOf("first code", "second code"), stored("SCAN").map { it.content }.sorted())
    }

    @Test
    fun tapToSelectFreezesTheFrameUntilItIsClosed() {
        // With tap-to-select on, a found code freezes the frame and waits instead of opening a
        // result screen.
        setting(DeviceCheck.scannerToggleKey, true)
        cameraSees("https://example.com/scan")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val tab = startScanTab()
        // Runs the search again on each call, looking for the close button by its text. It returns
        // null while no frame is frozen.
        val close = { nodes(tab.window).firstOrNull { it.text() == app.getString(2131886148) } }
        compose.framesUntil { close() != null }
        // The frozen frame is showing, yet no result screen has been started.
        assertEquals(null, shadowOf(tab).peekNextStartedActivity())
        // the frozen frame's close button goes back to the live preview
        close()!!.click()
        compose.framesUntil { close() == null }
        // which scans again: the frame freezes once more, and a tap on the code, in the middle of the screen, opens its result
        compose.framesUntil { close() != null }
        // The tap is a down and an up event sent at the centre of the content view. The centre is
        // converted to window coordinates through getLocationInWindow, and both events share one
        // timestamp.
        val content = tab.findViewById<android.view.View>(android.R.id.content)!!
        val at = IntArray(2).also { content.getLocationInWindow(it) }
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            tab.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, action, at[0] + content.width / 2f, at[1] + content.height / 2f, 0))
        compose.framesUntil { shadowOf(tab).peekNextStartedActivity() != null }
        assertEquals(ScanResultActivity::class.java.name, shadowOf(tab).nextStartedActivity.component?.className)
    }
}
