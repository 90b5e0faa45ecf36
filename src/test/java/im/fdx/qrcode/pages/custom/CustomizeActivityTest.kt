/*
 * Two editor tests, each opening the editor for a created website item through StartedScreens. The
 * first shows that the custom eye-ball and eye-frame colour switches stay off without the "pro"
 * entitlement: a prompt appears instead, its go-pro button starts ProActivity, OK dismisses it,
 * and DeviceCheck stores no unlock value. After the entitlement is granted and initializeApp runs
 * again, the same switch turns on with no prompt. The second waits for the preview to draw, saves,
 * and checks the next screen, the cached bitmap and the template now linked to the item. The
 * database is emptied after each test.
 */
package im.fdx.qrcode.pages.custom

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
import testing.shown
import testing.click
import testing.framesUntil
import testing.text
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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

/**
 * The fixed screen size decides which list items the scrolls below have to bring into view.
 */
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
        // Opens the eye tab (by its string resource), scrolls the option list to the ball colour
        // item and takes the first toggleable node, so it finds the switch again after
        // recomposition.
        fun ballColourSwitch(): SemanticsNodeInteraction {
            compose.onNodeWithText(app.getString(2131886218)).performClick()
            compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(app.getString(R.string.eye_ball_custom_color)))
            return compose.onAllNodes(isToggleable())[0]
        }
        ballColourSwitch().performClick()
        // The prompt shows up asynchronously, so the test polls for up to 5 seconds.
        compose.waitUntil(5000) { compose.onAllNodes(hasText(app.getString(R.string.pro_option_prompt))).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(app.getString(R.string.go_pro)).performClick()
        // Pops the intent started by go-pro; the prompt is still open afterwards and is dismissed
        // with OK.
        assertEquals(ProActivity::class.java.name, shadowOf(editor).nextStartedActivity.component?.className)
        compose.onNodeWithText(app.getString(android.R.string.ok)).performClick()
        compose.onNodeWithText(app.getString(R.string.pro_option_prompt)).assertDoesNotExist()
        ballColourSwitch().assertIsOff()
        // With no entitlement the unlock key must stay absent from the data store, not merely
        // false.
        assertEquals(null, runBlocking { DeviceCheck.dataStore(app).data.first()[DeviceCheck.customColorUnlockedKey] })
        // the frame's custom colour is locked the same way
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(app.getString(R.string.eye_frame_custom_color)))
        // After scrolling to the frame item, the second toggleable node is taken to be the frame's
        // switch.
        compose.onAllNodes(isToggleable())[1].performClick()
        compose.waitUntil(5000) { compose.onAllNodes(hasText(app.getString(R.string.pro_option_prompt))).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(app.getString(android.R.string.ok)).performClick()
        compose.onAllNodes(isToggleable())[1].assertIsOff()

        // The entitlement is granted and initializeApp runs again before the switch is tried a
        // second time.
        Purchases.sharedInstance.grantEntitlement("pro")
        runBlocking { initializeApp(app) }
        ballColourSwitch().performClick()
        // Done once any toggleable node reports on, that is, once the click was accepted.
        compose.waitUntil(5000) { compose.onAllNodes(isToggleable() and isOn()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(app.getString(R.string.pro_option_prompt)).assertDoesNotExist()
    }

    @Test
    fun savingACustomizedCodeStoresItsTemplateAndOpensTheSavedCodeScreen() {
        // the template list's images may keep Compose from resting: the clock is moved by hand
        compose.mainClock.autoAdvance = false
        // Cleared first, so the assertNotNull after saving shows that the save filled it.
        QrScannerScreen.cachedBitmap = null
        val item = HistoryItem("https://example.com", "CREATE", "WEBSITE")
        val editor = screens.openEditor(item)
        // Waits, with the manual clock, until a node in the editor's window matches, and returns
        // it.
        fun node(match: (SemanticsNode) -> Boolean) = compose.shown(editor.window, match)
        // The editor is ready once its template tab label and the "Default" template are on
        // screen.
        node { it.text() == app.getString(2131886520) }
        node { it.text() == "Default" }
        // once the code is drawn, save keeps its picture and template, links the template to the item and opens the saved code's screen
        node { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") }
        node { it.text() == app.getString(2131886475) }.click()
        // With autoAdvance off, frames are stepped by hand until the save starts an activity.
        compose.framesUntil { shadowOf(editor).peekNextStartedActivity() != null }
        assertEquals(CustomizeResultActivity::class.java.name, shadowOf(editor).nextStartedActivity.component?.className)
        assertNotNull(QrScannerScreen.cachedBitmap)
        // Loads the item by its id together with its linked templates; saving must have linked
        // exactly one.
        val linked = runBlocking { HistoryRepository.findHistoryWithTemplate(item.id) }
        assertEquals(1, linked.qrTemplate.size)
    }
}
