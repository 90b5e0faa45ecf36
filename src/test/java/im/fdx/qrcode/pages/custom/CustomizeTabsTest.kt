/*
 * The editor's tabs are changed one after another, and after each change the test waits until the
 * preview image, cut out of a drawing of the whole window, differs from the previous one. It then
 * decodes the new preview to check the URL still reads. One logo change goes through the photo
 * path: pick, confirm in a dialog, answer the picker with a test image, and crop. The centre pixel
 * of the preview then shows the cropped image is in place. The walk ends on an art template, after
 * which the text tab shows a notice in place of its input.
 */
package im.fdx.qrcode.pages.custom

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import app.history.HistoryItem
import im.fdx.qrcode.MyApp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import testing.StartedScreens
import testing.emptyDatabase
import testing.openEditor
import testing.shown
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import im.fdx.qrcode.R
import java.io.File
import org.robolectric.Shadows.shadowOf
import testing.shownDialogNodes
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.graphics.Bitmap
import testing.decodeCode
import testing.framesUntil
import testing.nodes
import testing.click
import testing.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.semantics.getOrNull
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties

/** The editor's option tabs, each changing the code's preview (read off the screen, where ZXing still finds the code). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")  // a phone's density: the preview is read off the screen
class CustomizeTabsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val screens = StartedScreens()

    @org.junit.After
    fun emptyTheDatabase() = emptyDatabase()

    private val app get() = ApplicationProvider.getApplicationContext<MyApp>()

    // the preview as the screen shows it (drawn from the window: the editor never rests in this mode)
    private fun preview(editor: CustomizeActivity): Bitmap {
        // The preview is the node whose content description is an empty string; it is looked up
        // fresh on each call because nodes are rebuilt.
        fun node() = nodes(editor.window).firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") }
        compose.framesUntil { node() != null }
        // Draws the whole decor view into an ARGB bitmap of the window's size.
        val whole = editor.window.decorView.let { Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888).apply { it.draw(Canvas(this)) } }
        val bounds = node()!!.boundsInWindow
        // Crops to the node's window bounds; toInt truncates, so fractional edges are dropped.
        return Bitmap.createBitmap(whole, bounds.left.toInt(), bounds.top.toInt(), bounds.width.toInt(), bounds.height.toInt())
    }

    @Test
    fun everyOptionTabChangesThePreviewAndTheCodeStillReads() {
        // The clock is stepped by hand throughout, since the editor never rests (see preview).
        compose.mainClock.autoAdvance = false
        val editor = screens.openEditor(HistoryItem("https://example.com/tabs", "CREATE", "WEBSITE"))
        fun node(match: (SemanticsNode) -> Boolean) = compose.shown(editor.window, match)
        fun described(name: String) = node { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(name) }
        // The baseline each change is compared with; changes replaces it after every step.
        var shown = preview(editor)
        // changes opens the tab by string id, applies choose, waits for the preview to differ from
        // the baseline, then makes the new preview the baseline and decodes it, using the tab's
        // label as the assertion message.
        fun changes(tab: Int, choose: () -> Unit) {
            node { it.text() == app.getString(tab) }.click()
            choose()
            compose.framesUntil { !preview(editor).sameAs(shown) }
            shown = preview(editor)
            assertEquals(app.getString(tab), "https://example.com/tabs", decodeCode(shown).text)
        }
        // The text field's SetText action is called directly, which types "Hello" without a
        // keyboard.
        changes(2131886523) { node { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("Hello")) }
        changes(2131886162) { described("Blue").click() }
        // The click goes to the single child of the node described as the logo.
        changes(2131886270) { described("ic_logo_fb").children.single().click() }
        // a photo from the phone becomes the logo once its crop, the middle square, is confirmed
        val photo = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.BLUE)
            Canvas(this).apply { drawRect(100f, 0f, 200f, 100f, Paint().apply { color = Color.WHITE }); drawCircle(150f, 50f, 40f, Paint()) }
        }
        val file = File.createTempFile("photo", ".png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        fun dialogButton(label: String): SemanticsNode {
            // Steps frames until a shown dialog has a node with this label, then returns that
            // node.
            compose.framesUntil { shownDialogNodes().any { it.text() == label } }
            return shownDialogNodes().first { it.text() == label }
        }
        changes(2131886270) {
            described(app.getString(R.string.pick_photo)).click()
            dialogButton(app.getString(android.R.string.ok)).click()
            // Waits until the picker activity has been started, so there is an intent for
            // receiveResult to answer.
            compose.framesUntil { shadowOf(editor).peekNextStartedActivity() != null }
            shadowOf(editor).receiveResult(shadowOf(editor).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            // Confirming the crop keeps the middle square, the white square with the black circle.
            dialogButton(app.getString(R.string.crop)).click()
        }
        // The logo sits at the centre of the code, so the preview's centre pixel falls on the
        // cropped circle and is black.
        assertEquals(Color.BLACK, shown.getPixel(shown.width / 2, shown.height / 2))
        // a round outline leaves the logo's corners to the code
        changes(2131886270) { described("CIRCLE").click() }
        changes(2131886205) { described("MEDIUM_CIRCLE").click() }
        changes(2131886218) { described("CIRCLE CIRCLE").click() }
        // Clicks the second item of the scrollable template list.
        changes(2131886520) { node { SemanticsActions.ScrollToIndex in it.config }.children[1].click() }
        // a template drawn into art takes no text
        node { it.text() == app.getString(2131886523) }.click()
        // Reopening the text tab must now show this notice string.
        node { it.text() == app.getString(2131886530) }
    }

}
