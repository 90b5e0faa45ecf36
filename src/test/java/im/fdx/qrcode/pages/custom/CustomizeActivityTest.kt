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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class CustomizeActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val screens = StartedScreens()

    @org.junit.After
    fun emptyTheDatabase() = emptyDatabase()

    @Test
    fun savingACustomizedCodeStoresItsTemplateAndOpensTheSavedCodeScreen() {
        val app = ApplicationProvider.getApplicationContext<MyApp>()
        QrScannerScreen.cachedBitmap = null
        val item = HistoryItem("https://example.com", "CREATE", "WEBSITE")
        runBlocking { HistoryRepository.insertHistory(item) }
        val editor = screens.start(Robolectric.buildActivity(
            CustomizeActivity::class.java, Intent(app, CustomizeActivity::class.java).putExtra("history_item", item)
        ).setup()).get()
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
