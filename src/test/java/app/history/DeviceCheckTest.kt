/*
 * Checks DeviceCheck and SettingsLoader against the process-wide settings store, which is emptied
 * before and after each test. Stored values are read back with their defaults through
 * PreferenceValueFlow. A remote-settings load reports ComponentContainer.ERROR. isPremium follows
 * the "pro" entitlement once initializeApp runs again.
 */
package app.history

import androidx.datastore.preferences.core.edit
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
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceCheckTest {
    // the settings store lives as long as the process: each test starts and ends with an empty one
    @org.junit.Before
    @org.junit.After
    fun emptyStore() = runBlocking<Unit> { DeviceCheck.dataStore(MyApp.instance).edit { it.clear() } }

    @Test
    fun storedValuesAreReadWithTheirDefaults() = runBlocking {
        val store = DeviceCheck.dataStore(MyApp.instance)
        // kind picks the value type of the key: 0 for a string, 1 for a boolean and 2 for a long,
        // as the expected defaults below show.
        val read = { key: androidx.datastore.preferences.core.Preferences.Key<*>, kind: Int ->
            runBlocking { PreferenceValueFlow(store.data, key, kind).first() }
        }
        assertEquals("", read(DeviceCheck.userIdKey, 0))
        assertEquals(false, read(DeviceCheck.STATUS_KEY, 1))
        assertEquals(0L, read(DeviceCheck.TIMESTAMP_KEY, 2))
        // After these writes, the same reads give the stored values instead of the defaults.
        DeviceCheck.setLongSuspend(DeviceCheck.TIMESTAMP_KEY, 42L)
        DeviceCheck.setStateSuspend(DeviceCheck.STATUS_KEY, true)
        assertEquals(42L, read(DeviceCheck.TIMESTAMP_KEY, 2))
        assertEquals(true, read(DeviceCheck.STATUS_KEY, 1))
    }

    @Test
    fun remoteSettingsAreReadAndANothingNewFetchIsReported() = runBlocking {
        // The gift flag starts false before any load.
        assertFalse(SettingsLoader.isGiftEnabled)
        SettingsLoader.loadSettings()
        // the stand-in has no server, so nothing new is activated: the loader reports that
        assertEquals(ComponentContainer.ERROR, SettingsLoader.loadingFlow.value)
    }

    @Test
    fun premiumFollowsTheProEntitlement() {
        // initializeApp runs again after each grant, and isPremium is checked only after it. A
        // "gift" entitlement alone leaves isPremium false.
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
