/*
 * Follows an invite code through to a reward. Invitations records a user id, and InvitationWatcher
 * reports the invitee count into a Compose state. Once a third friend is accepted, a reward date
 * about 90 days ahead appears in the settings store. The calls run through onWorker, and the date
 * is polled while the main looper is idled.
 */
package app.invitations

import androidx.datastore.preferences.core.edit
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import app.history.DeviceCheck
import im.fdx.qrcode.MyApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testing.onWorker
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import qrcode.actions.Invitations
import java.util.Calendar
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class InvitationsTest {
    // the settings store lives as long as the process: each test starts from an empty one
    @org.junit.Before
    fun emptyStore() = runBlocking<Unit> { DeviceCheck.dataStore(MyApp.instance).edit { it.clear() } }

    private fun scheduledDate() = runBlocking { DeviceCheck.dataStore(MyApp.instance).data.first()[DeviceCheck.scheduledDateKey] }

    @Test
    fun threeFriendsWhoJoinSetTheRewardDate() {
        onWorker { Invitations.loadUserId("CODE-A") }
        val count = mutableStateOf(-1)
        // count starts at -1, so the 0 read after run() shows that the watcher delivered a count.
        onWorker { InvitationWatcher(MyApp.instance, CoroutineScope(Dispatchers.IO), count).run() }
        assertEquals(0, count.value)

        val me = onWorker { qrcode.actions.AppUtils.getMyId(MyApp.instance) }
        // Accepting one's own code is refused.
        assertFalse("the own code is refused", onWorker { Invitations.acceptInvite("CODE-A", me) })
        assertTrue(onWorker { Invitations.acceptInvite("CODE-A", "friend-1") })
        // friend-1 is accepted twice but counted once, so three accepts give a count of 2.
        assertTrue(onWorker { Invitations.acceptInvite("CODE-A", "friend-1") })
        assertTrue(onWorker { Invitations.acceptInvite("CODE-A", "friend-2") })
        assertEquals(2, count.value)
        assertEquals(null, scheduledDate())

        assertTrue(onWorker { Invitations.acceptInvite("CODE-A", "friend-3") })
        assertEquals(3, count.value)
        val end = System.currentTimeMillis() + 5000
        // Polls for up to five seconds and idles the main looper each time, so work posted to it
        // can run.
        while (scheduledDate() == null && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // toDays truncates, so a date just under 90 days ahead gives 89. That is why the check
        // allows the range 89 to 90.
        val days = TimeUnit.MILLISECONDS.toDays(scheduledDate()!! - Calendar.getInstance().timeInMillis)
        assertTrue("about 90 days ahead, was $days", days in 89..90)
    }
}
