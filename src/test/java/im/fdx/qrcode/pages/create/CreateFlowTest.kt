/*
 * Drives the create flow end to end under Robolectric: the create tab of MainActivity, each
 * CreateMiddleActivity form, and the clipboard tile. Screens start through the StartedScreens
 * rule. form ends earlier screens and opens the form for one code type, and type fills a text
 * field found by its label. confirm presses the button, waits for the code screen's intent and
 * reads back the single stored CREATE item. The database is emptied after each confirm and after
 * each test, so each check sees only its own item.
 */
package im.fdx.qrcode.pages.create

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.history.HistoryItem
import app.history.HistoryRepository
import im.fdx.qrcode.MainActivity
import im.fdx.qrcode.MyApp
import im.fdx.qrcode.pages.main.CreateQRCodeActivity
import testing.StartedScreens
import testing.emptyDatabase
import testing.stored
import testing.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class CreateFlowTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val screens = StartedScreens()

    /**
     * Declared as a getter, so each use asks ApplicationProvider for the application again.
     */
    private val app get() = ApplicationProvider.getApplicationContext<MyApp>()

    @org.junit.After
    fun emptyTheDatabase() = emptyDatabase()

    /**
     * endAll closes whatever screens are open before the new form starts, so only one form is on
     * screen when type and confirm look up nodes.
     */
    private fun form(type: String) = screens.apply { endAll() }.start(
        Robolectric.buildActivity(CreateMiddleActivity::class.java, Intent(app, CreateMiddleActivity::class.java).putExtra("qrCodeType", type)).setup(),
    ).get()

    /**
     * Matches a field that accepts text input and whose text equals label exactly; onNode fails if
     * no node or several nodes match.
     */
    private fun type(label: String, text: String) = compose.onNode(hasSetTextAction() and hasText(label)).performTextInput(text)

    /** Confirms the open form and waits for the code screen; answers the item it stored. */
    private fun confirm(form: CreateMiddleActivity, button: String = "Done"): HistoryItem {
        compose.onNodeWithText(button).performClick()
        // until polls until the form has started another activity, and only then is that intent
        // taken and checked.
        until { shadowOf(form).peekNextStartedActivity() != null }
        assertEquals(CreateQRCodeActivity::class.java.name, shadowOf(form).nextStartedActivity.component?.className)
        // single() fails if the confirm stored no item or more than one. Clearing the database
        // right after lets a later confirm in the same test find only its own item.
        return stored("CREATE").single().also { emptyDatabase() }
    }

    @Test
    fun aTypeTileOpensItsFormAndTheFormCreatesTheCode() {
        val main = screens.start(Robolectric.buildActivity(MainActivity::class.java).setup()).get()
        compose.onNodeWithTag("create").performClick()
        // the tabs (General, Social, Barcode) turn the pager: Social lists the social types only
        compose.onNode(hasText("Social") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)).performClick()
        compose.onNodeWithText("Facebook").assertExists()
        compose.onNodeWithText("Text").assertDoesNotExist()
        compose.onNode(hasText("General") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)).performClick()
        compose.onNodeWithText("Text").performClick()
        // Clicking a type tile only starts an intent. The test reads that intent and starts the
        // form from it itself.
        val opened = shadowOf(main).nextStartedActivity
        assertEquals("TEXT", opened.getStringExtra("qrCodeType"))

        val form = screens.apply { endAll() }.start(Robolectric.buildActivity(CreateMiddleActivity::class.java, opened).setup()).get()
        compose.onNodeWithText("Text").assertExists() // the form's title names its type
        type("Content", "hello world")
        val item = confirm(form)
        assertEquals(listOf("hello world", "CREATE", "TEXT"), listOf(item.content, item.historyType, item.codeType))
    }

    @Test
    fun eachFormFamilyStoresItsPayload() {
        form("WEBSITE").let { type("Website", "https://example.com"); assertEquals("https://example.com", confirm(it).content) }
        form("WIFI").let {
            type("Wi-Fi network", "Home;1")
            type("Password", "pw")
            // The ';' in the network name is stored escaped with a backslash, and the WPA security
            // type appears although the test never chose one.
            assertEquals("WIFI:S:Home\\;1;T:WPA;P:pw;;", confirm(it).content)
        }
        form("CONTACT").let {
            type("Name *", "Ann")
            type("Phone number", "123")
            // With no address typed, the vCard still holds an empty EMAIL line.
            assertEquals("BEGIN:VCARD\nVERSION:3.0\nN:Ann\nFN:Ann\nTEL;HOME;VOCE:123\nEMAIL;PREF;INTERNET:\nEND:VCARD", confirm(it).content)
        }
        form("EVENT").let {
            type("Event name *", "Party")
            val event = confirm(it)
            assertEquals("EVENT", event.codeType)
            // Start and end times depend on the clock, so only their shape is checked: eight
            // digits, T, six digits and Z.
            assertTrue(event.content, Regex("^BEGIN:VEVENT\nSUMMARY:Party\nDTSTART:\\d{8}T\\d{6}Z\nDTEND:\\d{8}T\\d{6}Z\n").containsMatchIn(event.content))
        }
        form("INSTAGRAM").let {
            type("Username", "@ann")
            // Social forms confirm with a Choose button, and the typed "@ann" is stored as a
            // profile URL without the "@".
            val social = confirm(it, "Choose")
            assertEquals(listOf("https://www.instagram.com/ann", "INSTAGRAM"), listOf(social.content, social.codeType))
        }
    }

    @Test
    fun emptyOrInvalidContentCreatesNothing() {
        form("TEXT")
        // With nothing typed, Done must start disabled, so an empty form cannot create anything.
        compose.onNodeWithText("Done").assertIsNotEnabled()

        val barcode = form("EAN_13")
        compose.onNode(hasSetTextAction()).performTextInput("not digits")
        compose.onNodeWithText("Done").performClick()
        // After the failed confirm, an error string must be on screen, no activity may have
        // started and no CREATE item may be stored.
        compose.onNodeWithText(app.getString(2131886526)).assertExists()
        assertTrue(shadowOf(barcode).peekNextStartedActivity() == null)
        assertTrue(stored("CREATE").isEmpty())
    }

    @Test
    fun theClipboardTileCreatesFromTheClipboardOrSaysItIsEmpty() {
        val main = screens.start(Robolectric.buildActivity(MainActivity::class.java).setup()).get()
        compose.onNodeWithTag("create").performClick()
        compose.onNodeWithText("Clipboard").performClick()
        // The clipboard holds nothing at first, so the first tap must show the paste_failed
        // message.
        compose.onNodeWithText(app.getString(im.fdx.qrcode.R.string.paste_failed)).assertExists()

        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(null, "copied"))
        compose.onNodeWithText("Clipboard").performClick()
        until { shadowOf(main).peekNextStartedActivity() != null }
        // The contents and the code types are joined into one list, so a single equality checks
        // the clipboard text, the CLIPBOARD type and that exactly one item was stored.
        assertEquals(listOf("copied", "CLIPBOARD"), stored("CREATE").map { it.content } + stored("CREATE").map { it.codeType })
    }
}
