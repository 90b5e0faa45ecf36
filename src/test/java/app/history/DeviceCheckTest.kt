package app.history

import androidx.datastore.preferences.core.edit
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.invitations.ViewModelDispatch
import app.ui2.initializeApp
import com.revenuecat.purchases.Purchases
import im.fdx.qrcode.MyApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeviceCheckTest {
    // the settings store lives as long as the process: each test starts from an empty one
    @org.junit.Before
    fun emptyStore() = runBlocking<Unit> { DeviceCheck.dataStore(MyApp.instance).edit { it.clear() } }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out: $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun eachSettingsRowWritesItsKeyAndTheScreensReadIt() {
        val scope = Robolectric.buildActivity(ComponentActivity::class.java).setup().get().lifecycleScope
        // branch of ViewModelDispatch (the settings rows) -> value written -> what the screens read
        val rows = listOf(
            Triple(0, "dark") { DeviceCheck.themeMode.value },
            Triple(1, false) { DeviceCheck.vibrationEnabled.value },
            Triple(2, false) { DeviceCheck.isHistoryEnabled.value },
            Triple(3, true) { DeviceCheck.autoOpenUrls.value },
            Triple(4, true) { DeviceCheck.autoCopy.value },
            Triple(5, true) { DeviceCheck.autoCopyOnScan.value },
            Triple(6, false) { DeviceCheck.confirmDeletion.value },
            Triple(7, true) { DeviceCheck.scannerToggle.value },
            Triple(8, "bing") { DeviceCheck.addContactMode.value },
            Triple(9, false) { DeviceCheck.soundEnabled.value },
        )
        for ((branch, value, read) in rows) {
            assertTrue("default of row $branch", read() != value)
            ViewModelDispatch(scope, branch).invoke(value)
            waitFor("row $branch") { read() == value }
        }
        // a fresh read of the store holds them too
        val stored = runBlocking { DeviceCheck.dataStore(MyApp.instance).data.first() }
        assertEquals("dark", stored[DeviceCheck.prefStringKey])
        assertEquals(false, stored[DeviceCheck.quickKey])
        assertEquals("bing", stored[DeviceCheck.searchEngineKey])
    }

    @Test
    fun storedValuesAreReadWithTheirDefaults() = runBlocking {
        val store = DeviceCheck.dataStore(MyApp.instance)
        val read = { key: androidx.datastore.preferences.core.Preferences.Key<*>, kind: Int ->
            runBlocking { PreferenceValueFlow(store.data, key, kind).first() }
        }
        assertEquals("", read(DeviceCheck.userIdKey, 0))
        assertEquals(false, read(DeviceCheck.STATUS_KEY, 1))
        assertEquals(0L, read(DeviceCheck.TIMESTAMP_KEY, 2))
        DeviceCheck.setLongSuspend(DeviceCheck.TIMESTAMP_KEY, 42L)
        DeviceCheck.setStateSuspend(DeviceCheck.STATUS_KEY, true)
        assertEquals(42L, read(DeviceCheck.TIMESTAMP_KEY, 2))
        assertEquals(true, read(DeviceCheck.STATUS_KEY, 1))
    }

    @Test
    fun remoteSettingsAreReadAndANothingNewFetchIsReported() = runBlocking {
        assertFalse(SettingsLoader.isGiftEnabled)
        SettingsLoader.loadSettings()
        // the stand-in has no server, so nothing new is activated: the loader reports that
        assertEquals(ComponentContainer.ERROR, SettingsLoader.loadingFlow.value)
    }

    @Test
    fun premiumFollowsTheProEntitlement() {
        runBlocking { initializeApp(MyApp.instance) }
        assertFalse(DeviceCheck.isPremium())
        Purchases.sharedInstance.grantEntitlement("gift")
        runBlocking { initializeApp(MyApp.instance) }
        assertFalse(DeviceCheck.isPremium())
        Purchases.sharedInstance.grantEntitlement("pro")
        runBlocking { initializeApp(MyApp.instance) }
        assertTrue(DeviceCheck.isPremium())
    }
}
