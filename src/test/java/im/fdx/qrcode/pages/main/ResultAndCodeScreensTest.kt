/*
 * The result and code screens are checked against what they hand Android: a view or share intent,
 * clipboard text, a Wi-Fi suggestion, a gallery insert or a print job. The helper screenOf stores
 * an item, puts it in LocalQrState, switches to the manual clock, starts the screen and steps
 * frames until the item's content shows. Most checks click the icon above a label and pop the
 * started intent. Other tests cover a shared-text intent stored as a created item that survives
 * recreation, and notes and favourites stored from either screen. RecordedPrints replaces
 * PrintManager.print in one test to record job names, and the database is emptied after each test.
 */
package im.fdx.qrcode.pages.main

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.net.wifi.WifiManager
import android.provider.Settings
import android.net.Uri
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import android.provider.MediaStore
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.history.HistoryItem
import app.history.HistoryRepository
import app.invitations.LocalQrState
import im.fdx.qrcode.MyApp
import im.fdx.qrcode.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import im.fdx.qrcode.pages.custom.CustomizeActivity
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.StartedScreens
import testing.click
import testing.clickIconAbove
import testing.text
import testing.emptyDatabase
import testing.nodes
import testing.shownDialogNodes
import testing.stored
import testing.framesUntil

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
    fun sharedTextIsKeptAsACreatedItemAndShownOnTheResultScreen() {
        // An ACTION_SEND text/plain intent with its class set explicitly, as another app's share
        // would deliver it.
        val shared = screens.start(Robolectric.buildActivity(
            ScanResultActivity::class.java,
            Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hello there").setClass(app, ScanResultActivity::class.java),
        ).setup())
        // Polls the stored CREATE items until the shared text has been inserted.
        compose.waitUntil(5000) { stored("CREATE").isNotEmpty() }
        assertEquals("hello there", stored("CREATE").single().content)
        compose.onNodeWithText("hello there").assertExists()
        compose.onNodeWithText(app.getString(2131886463)).assertExists()
        // the screen made again (the phone turned) shows the stored item and stores no other
        shared.recreate()
        // Steps frames for half a second of wall time, long enough for a second insert to appear
        // if one were made.
        val turned = System.currentTimeMillis()
        compose.framesUntil { System.currentTimeMillis() - turned > 500 }
        assertEquals(listOf("hello there"), stored("CREATE").map { it.content })
    }

    /**
     * The result or code screen of [item] (the one shown alone). The code screen's note dialog never lets the screen
     * rest, so these tests read the windows directly and move the clock by hand.
     */
    private fun <A : Activity> screenOf(item: HistoryItem, screen: Class<A>): A {
        // Earlier screens are ended before the item is stored and the new screen starts.
        screens.endAll()
        runBlocking { HistoryRepository.insertHistory(item) }
        // The item is both inserted and put in LocalQrState before the activity is built.
        LocalQrState.value = item
        compose.mainClock.autoAdvance = false
        // Steps frames until a node's text contains the item's content, so the screen is populated
        // before it is returned.
        return screens.start(Robolectric.buildActivity(screen).setup()).get()
            .also { shown -> compose.framesUntil { nodes(shown.window).any { it.text()?.contains(item.content) == true } } }
    }

    private fun resultScreen(item: HistoryItem) = screenOf(item, ScanResultActivity::class.java)

    /** Clicks the result's action labelled [label] and answers what it handed Android. */
    private fun ScanResultActivity.action(label: String): Intent {
        // Clicks the icon above the label, then pops the intent that click started; a click that
        // starts nothing fails on the null.
        clickIconAbove(window, label)
        return shadowOf(this).nextStartedActivity
    }

    /**
     * Unwraps the intent a chooser carries; the !! fails the test if the intent is not a chooser.
     */
    private val Intent.chosen get() = getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!

    @Test
    fun eachResultTypeHandsAndroidItsAction() {
        val web = resultScreen(HistoryItem("https://example.com/r", "SCAN", "WEBSITE"))
        assertEquals(listOf(Intent.ACTION_VIEW, "https://example.com/r"), web.action(app.getString(R.string.open_website)).let { listOf(it.action, it.dataString) })
        // The share is a chooser whose inner intent carries the URL as EXTRA_TEXT.
        assertEquals("https://example.com/r", web.action(app.getString(2131886496)).chosen.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(CreateQRCodeActivity::class.java.name, web.action(app.getString(2131886503)).component?.className)
        clickIconAbove(web.window, app.getString(2131886463))
        // Copy puts the content as the first clip item.
        assertEquals("https://example.com/r", app.getSystemService(ClipboardManager::class.java)!!.primaryClip?.getItemAt(0)?.text)
        // the customize button under the content opens the editor with the item
        nodes(web.window).first { it.text() == app.getString(2131886196) }.click()
        // The editor gets the item in the "history_item" extra.
        assertEquals("https://example.com/r", shadowOf(web).nextStartedActivity.getParcelableExtra("history_item", HistoryItem::class.java)?.content)

        val phone = resultScreen(HistoryItem("tel:+15550100", "SCAN", "PHONE"))
        assertEquals("tel:+15550100", phone.action(app.getString(R.string.call)).dataString)
        // a vCard is handed on as it is, as every type without its own branch
        val card = "BEGIN:VCARD\nVERSION:3.0\nFN:Ann\nEND:VCARD"
        // The vCard text is passed as the intent's data string with no changes.
        assertEquals(card, resultScreen(HistoryItem(card, "SCAN", "CONTACT")).action(app.getString(R.string.add_to_contact)).dataString)

        val wifi = resultScreen(HistoryItem("WIFI:S:home;T:WPA;P:secret;;", "SCAN", "WIFI"))
        // The Wi-Fi action opens the internet connectivity panel and also adds one network
        // suggestion, whose SSID and passphrase are taken from S: and P: of the content.
        assertEquals(Settings.Panel.ACTION_INTERNET_CONNECTIVITY, wifi.action(app.getString(R.string.wifi_network)).action)
        val suggestion = app.getSystemService(WifiManager::class.java)!!.networkSuggestions.single()
        assertEquals(listOf("home", "secret"), listOf(suggestion.ssid, suggestion.passphrase))

        // a retail barcode: its two shops, and a web search with the chosen engine, each in a Custom Tab
        val product = resultScreen(HistoryItem("4006381333931", "SCAN", "EAN_13"))
        // The shop links are the clickable nodes without a Role, expected in this order: the first
        // shop, then the second.
        val shops = nodes(product.window).filter { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Role) == null }
        assertEquals(listOf("https://www.amazon.com/s?k=4006381333931", "https://www.ebay.com/sch/i.html?_nkw=4006381333931"),
            shops.map { it.click(); shadowOf(product).nextStartedActivity.dataString })
        // The web search puts the barcode in the q parameter.
        assertEquals("https://www.google.com/search?q=4006381333931", product.action(app.getString(2131886484)).dataString)
    }

    @Test
    fun aNoteAndAFavouriteSetOnTheResultAreStored() {
        val screen = resultScreen(HistoryItem("hello", "SCAN", "TEXT"))
        // The first checkbox node is the favourite toggle.
        nodes(screen.window).first { it.config.getOrNull(SemanticsProperties.Role) == Role.Checkbox }.click()
        compose.framesUntil { stored("SCAN").single().isFavorite }
        // Opens the note dialog through the icon above the note label.
        clickIconAbove(screen.window, app.getString(2131886111))
        noteDialogSays("on the fridge")
        // the note is stored and the favourite kept
        compose.framesUntil { stored("SCAN").single().let { it.note == "on the fridge" && it.isFavorite } && !ShadowDialog.getLatestDialog().isShowing }
    }

    /** Types [note] into the open note dialog and confirms it. */
    private fun noteDialogSays(note: String) {
        // Steps frames until a dialog shows a text field.
        compose.framesUntil { shownDialogNodes().any { SemanticsActions.SetText in it.config } }
        // Calls the field's SetText action directly to type the note.
        shownDialogNodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(note))
        shownDialogNodes().first { it.text() == app.getString(android.R.string.ok) }.click()
    }

    private fun codeScreen(item: HistoryItem) = screenOf(item, CreateQRCodeActivity::class.java)

    @Test
    @Config(shadows = [RecordedPrints::class])
    fun theCodeScreenSharesSavesAndPrintsItsPictureOpensTheEditorAndShowsTheCodeWhole() {
        val screen = codeScreen(HistoryItem("https://example.com", "CREATE", "WEBSITE"))
        // The code has been drawn once an image node appears.
        compose.framesUntil { nodes(screen.window).any { it.config.getOrNull(SemanticsProperties.Role) == Role.Image } }

        clickIconAbove(screen.window, app.getString(2131886475))
        // single() requires that saving made exactly one insert.
        val saved = shadowOf(app.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), saved.uri)
        assertEquals(app.getString(R.string.saved_to_gallery), ShadowToast.getTextOfLatestToast())

        clickIconAbove(screen.window, app.getString(2131886496))
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("image/*", share.type)
        // The streamed Uri is an item of the saved collection: substringBeforeLast('/') turns
        // ".../images/media/5" into ".../images/media", which must equal the insert Uri.
        assertEquals(saved.uri.toString(), share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java).toString().substringBeforeLast('/'))

        clickIconAbove(screen.window, app.getString(2131886456))
        // The print job's name is "qrcode print".
        assertEquals(listOf("qrcode print"), RecordedPrints.jobs)

        // the palette opens the editor with the code's item
        nodes(screen.window).first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(app.getString(2131886196)) }.click()
        val editor = shadowOf(screen).nextStartedActivity
        assertEquals(CustomizeActivity::class.java.name, editor.component?.className)
        assertEquals("https://example.com", editor.getParcelableExtra("history_item", HistoryItem::class.java)?.content)

        // a tap on the code shows it whole, in a dialog over the screen
        nodes(screen.window).first { it.config.getOrNull(SemanticsProperties.Role) == Role.Image && SemanticsActions.OnClick in it.config }.click()
        compose.framesUntil { shownDialogNodes().any { it.config.getOrNull(SemanticsProperties.Role) == Role.Image } }
    }

    @Test
    fun aNoteEditedOnTheCodeScreenIsStored() {
        val screen = codeScreen(HistoryItem("hello", "CREATE", "TEXT"))
        // Waits for the note label before clicking the icon above it.
        compose.framesUntil { nodes(screen.window).any { it.text() == app.getString(2131886111) } }
        clickIconAbove(screen.window, app.getString(2131886111))
        noteDialogSays("on the fridge")
        compose.framesUntil { stored("CREATE").single().note == "on the fridge" && !ShadowDialog.getLatestDialog().isShowing }
        // The stored note must also appear as text on the code screen.
        compose.framesUntil { nodes(screen.window).any { it.text() == "on the fridge" } }
    }
}

/** Keeps the print jobs handed to the system's print service. */
@Implements(PrintManager::class)
class RecordedPrints {
    /**
     * The names are kept in the companion so the test can read them without an instance of the
     * shadow.
     */
    companion object { val jobs = mutableListOf<String>() }

    @Implementation
    fun print(printJobName: String, documentAdapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? = null.also { jobs += printJobName }
}
