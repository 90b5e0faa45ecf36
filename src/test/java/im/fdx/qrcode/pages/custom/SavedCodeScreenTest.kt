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
        QrScannerScreen.cachedBitmap = null
        QrScannerScreen.cachedTemplate = null
    }

    @Test
    fun keepingTheTemplateIsAProFeatureWhosePromptOpensThePaywall() {
        val app = ApplicationProvider.getApplicationContext<MyApp>()
        QrScannerScreen.cachedBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
        QrScannerScreen.cachedTemplate = QRTemplates.defaultTemplate()
        val screen = screens.start(Robolectric.buildActivity(CustomizeResultActivity::class.java).setup()).get()
        compose.onNodeWithText(app.getString(2131886477)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        compose.onNodeWithText(app.getString(android.R.string.ok)).performClick()
        assertEquals(ProActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }
}
