package im.fdx.qrcode.pages.custom

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.history.HistoryItem
import app.history.HistoryRepository
import app.qrcode.template.QrScannerScreen
import im.fdx.qrcode.MyApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import testing.StartedScreens
import testing.emptyDatabase
import testing.openEditor
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import app.history.DeviceCheck
import app.ui2.initializeApp
import com.revenuecat.purchases.Purchases
import im.fdx.qrcode.R
import im.fdx.qrcode.pages.main.ProActivity
import kotlinx.coroutines.flow.first
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performScrollToNode

@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class CustomizeActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val screens = StartedScreens()

    @org.junit.After
    fun emptyTheDatabase() = emptyDatabase()

    private val app get() = ApplicationProvider.getApplicationContext<MyApp>()

    @Test
    fun customEyeColoursStayLockedUntilTheProEntitlement() {
        runBlocking { initializeApp(app) }  // this start's purchases service: no entitlement
        val editor = screens.openEditor(HistoryItem("https://example.com/eyes", "CREATE", "WEBSITE"))
        fun ballColourSwitch(): SemanticsNodeInteraction {
            compose.onNodeWithText(app.getString(2131886218)).performClick()
            compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(app.getString(R.string.eye_ball_custom_color)))
            return compose.onAllNodes(isToggleable())[0]
        }
        ballColourSwitch().performClick()
        compose.waitUntil(5000) { compose.onAllNodes(hasText(app.getString(R.string.pro_option_prompt))).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(app.getString(R.string.go_pro)).performClick()
        assertEquals(ProActivity::class.java.name, shadowOf(editor).nextStartedActivity.component?.className)
        compose.onNodeWithText(app.getString(android.R.string.ok)).performClick()
        compose.onNodeWithText(app.getString(R.string.pro_option_prompt)).assertDoesNotExist()
        ballColourSwitch().assertIsOff()
        assertEquals(null, runBlocking { DeviceCheck.dataStore(app).data.first()[DeviceCheck.customColorUnlockedKey] })

        Purchases.sharedInstance.grantEntitlement("pro")
        runBlocking { initializeApp(app) }
        ballColourSwitch().performClick()
        compose.waitUntil(5000) { compose.onAllNodes(isToggleable() and isOn()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(app.getString(R.string.pro_option_prompt)).assertDoesNotExist()
    }

    @Test
    fun savingACustomizedCodeStoresItsTemplateAndOpensTheSavedCodeScreen() {
        QrScannerScreen.cachedBitmap = null
        val item = HistoryItem("https://example.com", "CREATE", "WEBSITE")
        val editor = screens.openEditor(item)
        compose.onNodeWithText(app.getString(2131886520)).assertExists()
        compose.onNodeWithText("Default").assertExists()

        compose.waitUntil(5000) { QrScannerScreen.cachedBitmap != null || compose.onAllNodes(androidx.compose.ui.test.hasText(app.getString(2131886475))).fetchSemanticsNodes().isNotEmpty() }
        // save: the code's picture and template are kept, the template is linked to the item, the saved code's screen opens
        val end = System.currentTimeMillis() + 5000
        var started: Intent? = null
        while (started == null && System.currentTimeMillis() < end) {
            if (QrScannerScreen.cachedBitmap == null) compose.onNodeWithText(app.getString(2131886475)).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(editor).nextStartedActivity
            Thread.sleep(20)
        }
        assertEquals(CustomizeResultActivity::class.java.name, started?.component?.className)
        assertNotNull(QrScannerScreen.cachedBitmap)
        val linked = runBlocking { HistoryRepository.findHistoryWithTemplate(item.id) }
        assertEquals(1, linked.qrTemplate.size)
    }
}
