package im.fdx.qrcode.pages.main

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import app.history.HistoryItem
import app.history.HistoryRepository
import app.invitations.LocalQrState
import im.fdx.qrcode.MyApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import testing.StartedScreens
import testing.emptyDatabase
import testing.stored
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class ResultAndCodeScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val screens = StartedScreens()

    private val app get() = ApplicationProvider.getApplicationContext<MyApp>()

    @org.junit.After
    fun emptyTheDatabase() = emptyDatabase()

    @Test
    fun sharedTextIsKeptAsACreatedItemAndItsResultActionsWork() {
        screens.start(Robolectric.buildActivity(
            ScanResultActivity::class.java,
            Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hello there").setClass(app, ScanResultActivity::class.java),
        ).setup())
        compose.waitUntil(5000) { stored("CREATE").isNotEmpty() }
        assertEquals("hello there", stored("CREATE").single().content)
        compose.onNodeWithText("hello there").assertExists()
        compose.onNodeWithText(app.getString(2131886463)).assertExists()
    }

    @Test
    fun theCodeScreenShowsTheItemWithItsActions() {
        val item = HistoryItem("https://example.com", "CREATE", "WEBSITE")
        runBlocking { HistoryRepository.insertHistory(item) }
        LocalQrState.value = item
        screens.start(Robolectric.buildActivity(CreateQRCodeActivity::class.java).setup())
        compose.onNodeWithText("https://example.com", substring = true).assertExists()
        // its actions: save, print, widget and note (and share)
        for (label in listOf(2131886475, 2131886456, 2131886555, 2131886111)) compose.onNodeWithText(app.getString(label)).assertExists()
    }
}
