/*
 * The invite screen shows the device id as the invite code and a count of invited friends out of
 * 3. Once three invitee documents exist under invitations/<code>/invitees in Firestore, a reward
 * date about 90 days ahead is stored in DeviceCheck's data store. The share button hands the code
 * to the share sheet. The data store is cleared first so the date read here comes from this run.
 */
package im.fdx.qrcode.pages.main

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.history.DeviceCheck
import app.ui2.initializeContent
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import im.fdx.qrcode.MyApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import testing.onWorker
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import qrcode.actions.AppUtils
import java.util.Calendar
import java.util.concurrent.TimeUnit

// a phone-sized screen, so the share button is on it
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class GiftActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun inviteScreenShowsTheCodeCountsFriendsAndStoresTheRewardDate() {
        val app = ApplicationProvider.getApplicationContext<MyApp>()
        // Clearing it means scheduledDateKey starts unset, so the poll below sees only this run's
        // write.
        runBlocking { DeviceCheck.dataStore(app).edit { it.clear() } }
        // the app's start asks for the user's invitation id after its first frame
        val start = Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get()
        // initializeContent runs on a worker thread with the plain activity.
        onWorker { initializeContent(start) }
        val gift = Robolectric.buildActivity(GiftActivity::class.java, Intent(app, GiftActivity::class.java)).setup().get()
        // The code the screen shows is the device id.
        val code = AppUtils.deviceId(app)
        compose.waitUntil(5000) { compose.onAllNodes(androidx.compose.ui.test.hasText(code)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("0/3").assertExists()

        val invitees = FirebaseFirestore.getInstance().collection("invitations").document(code).collection("invitees")
        // Writes are asynchronous; the counter reaching 3/3 is awaited next.
        for (friend in listOf("f1", "f2", "f3")) invitees.document(friend).set(mapOf("createdAt" to FieldValue.serverTimestamp()))
        compose.waitUntil(5000) { compose.onAllNodes(androidx.compose.ui.test.hasText("3/3")).fetchSemanticsNodes().isNotEmpty() }
        val date = onWorker {
            var d: Long? = null
            // Reads up to 200 times with a 10 ms sleep, about 2 seconds in all, and stops reading
            // and sleeping once a value is found.
            repeat(200) { if (d == null) { d = DeviceCheck.dataStore(app).data.first()[DeviceCheck.scheduledDateKey]; Thread.sleep(10) } }
            d
        }
        // toDays truncates, so a date 90 days ahead, read a few milliseconds later, gives 89;
        // hence the range 89..90.
        val days = TimeUnit.MILLISECONDS.toDays(date!! - Calendar.getInstance().timeInMillis)
        assertTrue("about 90 days ahead, was $days", days in 89..90)

        // sharing hands the code to the system's share sheet
        compose.onNodeWithText(app.getString(2131886260)).performClick()
        val shared = shadowOf(gift).nextStartedActivity
        // Takes the wrapped intent if the started one is a chooser, otherwise the intent itself,
        // and compares its text with the code.
        assertEquals(code, (shared.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: shared).getStringExtra(Intent.EXTRA_TEXT))
    }
}
