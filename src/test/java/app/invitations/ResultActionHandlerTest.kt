/*
 * Runs ResultActionHandler for one content type and reads the intent it starts from the activity's
 * shadow. The clipboard it is given only keeps the last text set. The SMS case checks that an
 * SMSTO code becomes an smsto URI with a percent-encoded body, and that screen 0 logs its open
 * event under the create name.
 */
package app.invitations

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import qrcode.actions.ContentType

@RunWith(RobolectricTestRunner::class)
class ResultActionHandlerTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    /**
     * Keeps the copied text in a field instead of using the system clipboard, so a test can read
     * it back.
     */
    private val clipboard = object : ClipboardManager {
        var copied: AnnotatedString? = null
        override fun getText() = copied
        override fun setText(annotatedString: AnnotatedString) { copied = annotatedString }
    }

    private fun open(type: ContentType, text: String, screen: Int): Intent {
        ResultActionHandler(type, activity, text, clipboard, screen).invoke()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun anSmsOpensItsMessageAndTheCodeScreenLogsItsOwnEvent() {
        val sms = open(ContentType.SMS, "SMSTO:+15550100:see you", 0)
        // The space in the message body becomes %20 in the URI.
        assertEquals("smsto:+15550100?body=see%20you", sms.data.toString())
        assertEquals("create_result_open", FirebaseAnalytics.getInstance(activity).events.last().first)
    }
}
