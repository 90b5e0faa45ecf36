package app.flashlight.ui

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import im.fdx.qrcode.MyApp
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class ScannerTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private var scanTab: org.robolectric.android.controller.ActivityController<ComponentActivity>? = null

    // the scan screen animates for as long as it lives: end it, and the camera's picture, after each test
    @After
    fun endScanTab() {
        scanTab?.pause()?.stop()?.destroy()
        System.clearProperty("camera.picture")
    }

    private fun startScanTab(): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { scanTab = it }.get()
        activity.setContent { CameraPermissionGate(PaddingValues(), rememberNavController()) }
        return activity
    }

    @Test
    fun withoutCameraPermissionTheScanTabAsksForIt() {
        startScanTab()
        val app = ApplicationProvider.getApplicationContext<MyApp>()
        compose.onNodeWithText(app.getString(2131886145)).assertExists()
        compose.onNodeWithText(app.getString(2131886483)).assertExists()
        compose.onNodeWithText(app.getString(2131886482)).assertExists()
    }

    @Test
    fun theCameraFindsTheCodeFreezesTheFrameAndListsTheResult() {
        // what the camera sees: a QR code on white
        val matrix = QRCodeWriter().encode("https://example.com/scan", BarcodeFormat.QR_CODE, 300, 300)
        val picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        for (x in 0 until 300) for (y in 0 until 300) picture.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        val file = File.createTempFile("camera", ".png").apply { outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        System.setProperty("camera.picture", file.path)

        val app = ApplicationProvider.getApplicationContext<MyApp>()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        startScanTab()
        compose.waitUntil(5000) { compose.onAllNodes(hasText("https://example.com/scan")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("1").assertExists()
        // the frozen frame's close button goes back to the live preview
        compose.onNodeWithText(app.getString(2131886148)).performClick()
        compose.waitForIdle()
        compose.onNodeWithText(app.getString(2131886148)).assertDoesNotExist()
    }
}
