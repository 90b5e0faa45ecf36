/*
 * Drives the history tab of MainActivity against rows inserted through HistoryRepository before
 * the activity starts. Each test waits with waitUntil for the list to load, then checks the scan
 * and create pages, search, opening a scan, the favourites filter, CSV export, delete with undo,
 * and the item sheet's favourite and copy actions. The database is emptied after each test, and
 * StartedScreens ends the activities.
 */
package app.qrcode

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.history.HistoryItem
import app.history.HistoryRepository
import app.invitations.LocalQrState
import im.fdx.qrcode.MainActivity
import im.fdx.qrcode.MyApp
import im.fdx.qrcode.pages.main.ScanResultActivity
import testing.StartedScreens
import testing.emptyDatabase
import testing.stored
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class HistoryTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val screens = StartedScreens()

    @org.junit.After
    fun emptyTheDatabase() = emptyDatabase()

    @Test
    fun theHistoryTabListsScansSearchesAndOpensAScan() {
        val scan = HistoryItem("https://example.com/a", "SCAN", "WEBSITE")
        // The rows go in before the activity starts, so the first load of the list already holds
        // them. runBlocking waits for each insert.
        runBlocking {
            HistoryRepository.insertHistory(scan)
            HistoryRepository.insertHistory(HistoryItem("plain words", "SCAN", "TEXT"))
            HistoryRepository.insertHistory(HistoryItem("made here", "CREATE", "TEXT"))
        }
        val main = screens.start(Robolectric.buildActivity(MainActivity::class.java).setup()).get()
        compose.onNodeWithTag("history").performClick()
        // The list loads asynchronously, so the test waits up to five seconds for a row before
        // asserting.
        compose.waitUntil(5000) { compose.onAllNodes(androidx.compose.ui.test.hasText("plain words")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("https://example.com/a").assertExists()
        // The scan page is shown first, so the CREATE row is not listed.
        compose.onNodeWithText("made here").assertDoesNotExist()
        // the Create tab turns the pager to the codes made here, and the Scan tab back (the bottom bar's tabs come after these)
        val tab = { label: String -> compose.onAllNodes(hasText(label) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)).onFirst() }
        tab("Create").performClick()
        compose.onNodeWithText("made here").assertExists()
        tab("Scan").performClick()

        // The search field is the only node with a set-text action. "example" matches the URL row
        // but not "plain words".
        compose.onNode(androidx.compose.ui.test.hasSetTextAction()).performTextInput("example")
        compose.onNodeWithText("plain words").assertDoesNotExist()

        compose.onNodeWithText("https://example.com/a").performClick()
        assertEquals(ScanResultActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        // Opening a scan also puts it into LocalQrState, which is checked here by id.
        assertEquals(scan.id, LocalQrState.value?.id)
    }

    @Test
    fun theFavouritesFilterNarrowsTheListFavouritesExportAsCsvAndADeleteCanBeUndone() {
        // Built with every field, so the note holds quotes and the id is fixed as f1 for the
        // delete check.
        val favourite = HistoryItem("kept one", "SCAN", "TEXT", true, "say \"hi\"", java.util.Calendar.getInstance(), "f1")
        runBlocking {
            HistoryRepository.insertHistory(favourite)
            HistoryRepository.insertHistory(HistoryItem("other one", "SCAN", "TEXT"))
        }
        val main = screens.start(Robolectric.buildActivity(MainActivity::class.java).setup()).get()
        compose.onNodeWithTag("history").performClick()
        compose.waitUntil(5000) { compose.onAllNodes(androidx.compose.ui.test.hasText("other one")).fetchSemanticsNodes().isNotEmpty() }
        // With the favourites filter on, only the favourite row stays.
        compose.onNodeWithText("Favourites").performClick()
        compose.onNodeWithText("other one").assertDoesNotExist()

        compose.onNodeWithText("Export").performClick()
        compose.onNodeWithText("CSV").performClick()
        // Export goes out through a chooser. The wrapped intent carries the file's uri as
        // EXTRA_STREAM, and its last path segment is the file's name in filesDir.
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.action)
        val name = chooser.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
            .getParcelableExtra<android.net.Uri>(android.content.Intent.EXTRA_STREAM)!!.lastPathSegment!!
        val lines = java.io.File(main.filesDir, name).readLines()
        // A header and one row: only the favourite is exported, because the filter is on.
        assertEquals("text,code_type,history_type,note,datetime", lines[0])
        // Text and note are quoted, with inner quotes doubled, so say "hi" becomes "say ""hi""".
        // The code type is written as Text. The datetime after the last comma is cut off before
        // the comparison.
        assertEquals("\"kept one\",Text,SCAN,\"say \"\"hi\"\"\"", lines[1].substringBeforeLast(","))
        assertEquals(2, lines.size)

        // The menu opens the sheet for the listed row. Delete removes the row from the database,
        // and Undo puts it back.
        compose.onNodeWithTag("menu").performClick()
        compose.onNodeWithText("Delete").performClick()
        // Waits on the database rather than the screen, to be sure the delete was stored.
        compose.waitUntil(5000) { stored("SCAN").none { it.id == "f1" } }
        compose.onNodeWithText("kept one").assertDoesNotExist()
        compose.onNodeWithText("Undo").performClick()
        compose.waitUntil(5000) { compose.onAllNodes(androidx.compose.ui.test.hasText("kept one")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun theItemSheetMarksAFavouriteAndCopiesTheContent() {
        runBlocking { HistoryRepository.insertHistory(HistoryItem("plain words", "SCAN", "TEXT")) }
        val main = screens.start(Robolectric.buildActivity(MainActivity::class.java).setup()).get()
        compose.onNodeWithTag("history").performClick()
        compose.waitUntil(5000) { compose.onAllNodes(androidx.compose.ui.test.hasText("plain words")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("menu").performClick()
        compose.onNodeWithText("Mark as favourite").performClick()
        // Waits for the stored row to turn favourite. After that, the option is no longer shown.
        compose.waitUntil(5000) { stored("SCAN").single().isFavorite }
        compose.onNodeWithText("Mark as favourite").assertDoesNotExist()

        compose.onNodeWithTag("menu").performClick()
        // Reopened, the sheet offers the opposite action.
        compose.onNodeWithText("Remove from favourites").assertExists()
        compose.onNodeWithText("Copy").performClick()
        val clipboard = main.getSystemService(android.content.ClipboardManager::class.java)!!
        assertEquals("plain words", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // After Copy, the test waits until no node with the text Copy is left, meaning the sheet
        // has closed.
        compose.waitUntil(5000) { compose.onAllNodes(androidx.compose.ui.test.hasText("Copy")).fetchSemanticsNodes().isEmpty() }
    }

}
