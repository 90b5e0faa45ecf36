/*
 * Drives the settings tab of MainActivity under Robolectric. The switches, theme, search engine
 * and language pickers are clicked, and each write is read back from the settings store. The tab
 * is then opened again to check that it shows what the store holds. A second test clicks the rows
 * and checks the intent each one starts. The store is emptied before and after each test, and
 * StartedScreens ends the activities it started.
 */
package app.main

import android.app.LocaleManager
import android.content.Intent
import app.invitations.ResultActionLauncher
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.history.DeviceCheck
import im.fdx.qrcode.MainActivity
import im.fdx.qrcode.MyApp
import im.fdx.qrcode.pages.main.GiftActivity
import im.fdx.qrcode.pages.main.ProActivity
import im.fdx.qrcode.pages.main.WebViewActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.StartedScreens
import testing.until

@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class SettingsTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<MyApp>()

    // the store outlives the test: it starts and ends empty
    @Before
    @After
    fun emptyStore() = runBlocking<Unit> { DeviceCheck.dataStore(app).edit { it.clear() } }

    // the writes run on the main thread's coroutines: keep its looper going while the store is read
    private fun <T> stored(key: Preferences.Key<T>): T? {
        // Waits for up to five seconds. A key that is never written gives null, which the caller's
        // assertEquals then reports.
        val end = System.currentTimeMillis() + 5000
        var value: T? = null
        while (value == null && System.currentTimeMillis() < end) {
            // Idling runs the coroutines queued on the main thread, so a pending write can land
            // before the read.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            value = runBlocking { DeviceCheck.dataStore(app).data.first()[key] }
            Thread.sleep(10)
        }
        return value
    }

    @get:Rule
    val screens = StartedScreens()

    private fun openSettings(): MainActivity {
        // Started through screens, so endAll can end it before the tab is opened a second time.
        val activity = screens.start(Robolectric.buildActivity(MainActivity::class.java).setup()).get()
        compose.onNodeWithTag("settings").performClick()
        return activity
    }

    @Test
    fun switchesAndPickersWriteTheSettingsStoreAndAreShownWhenTheTabOpensAgain() {
        val tab = openSettings()
        // the switches in screen order, each with its key and the value it starts with
        val switches = listOf(Pair(DeviceCheck.soundKey, true), Pair(DeviceCheck.vibrateKey, true), Pair(DeviceCheck.historyEnabledKey, true),
            Pair(DeviceCheck.autoOpenUrlsKey, false), Pair(DeviceCheck.autoCopyKey, false), Pair(DeviceCheck.autoCopyOnScanKey, false),
            Pair(DeviceCheck.confirmDeletionKey, true), Pair(DeviceCheck.scannerToggleKey, false))
        // onAllNodes(isToggleable()) lists the switches in screen order, so each index matches the
        // list above. Each click must store the opposite of that switch's starting value.
        switches.forEachIndexed { index, (key, start) ->
            compose.onAllNodes(isToggleable())[index].performScrollTo().performClick()
            // key.name is the assertion message, so a failure names the switch.
            assertEquals(key.name, !start, stored(key))
        }

        // Opens the theme picker and picks an option, both found by resource text. The store then
        // holds "dark".
        compose.onNodeWithText(app.getString(2131886527)).performClick()
        compose.onNodeWithText(app.getString(2131886197)).performClick()
        assertEquals("dark", stored(DeviceCheck.themeModeKey))

        // Before any choice, the row shows the current engine, Google. It is scrolled into view
        // before the click.
        compose.onNodeWithText("Google").performScrollTo().performClick()
        compose.onNodeWithText("DuckDuckGo").performClick()
        assertEquals("duckduckgo", stored(DeviceCheck.searchEngineKey))
        // the result screen's web search now asks that engine
        ResultActionLauncher(tab, "4006381333931", 5).invoke()
        assertEquals("https://duckduckgo.com/?q=4006381333931", shadowOf(tab).nextStartedActivity.dataString)

        compose.onNodeWithText(app.getString(2131886263)).performScrollTo().performClick()
        compose.onNodeWithText("Deutsch").performClick()
        assertEquals("de", stored(DeviceCheck.languageKey))
        // The language must also reach the system's per-app locales. until waits because that may
        // be applied after the store write.
        until { app.getSystemService(LocaleManager::class.java)!!.applicationLocales.toLanguageTags() == "de" }

        // the settings tab opened again shows what the store holds
        screens.endAll()
        openSettings()
        // Each switch was flipped once, so each must now show the opposite of its starting value.
        switches.forEachIndexed { index, (_, start) ->
            compose.onAllNodes(isToggleable())[index].performScrollTo().apply { if (start) assertIsOff() else assertIsOn() }
        }
        // The pickers show the stored choices.
        compose.onNodeWithText("DuckDuckGo").assertExists()
        compose.onNodeWithText(app.getString(2131886197)).assertExists()
    }

    @Test
    fun rowsOpenTheirScreens() {
        val activity = openSettings()
        val shadow = shadowOf(activity)
        // Each row is found by its text, and then the next started intent is checked. The rows
        // lead to the pro screen, a mail composer with an empty mailto address, the gift screen,
        // the store page, and the web view with the privacy address in its url extra.
        compose.onNodeWithText(app.getString(2131886460)).performClick()
        assertEquals(ProActivity::class.java.name, shadow.nextStartedActivity.component?.className)

        compose.onNodeWithText(app.getString(2131886230)).performScrollTo().performClick()
        val mail = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)

        // The gift row's label is the string followed by an emoji, which is written here as a
        // surrogate pair.
        compose.onNodeWithText(app.getString(2131886497) + "\uD83C\uDF81").performScrollTo().performClick()
        assertEquals(GiftActivity::class.java.name, shadow.nextStartedActivity.component?.className)

        compose.onNodeWithText(app.getString(2131886467)).performScrollTo().performClick()
        assertEquals("market://details?id=YOUR_APP_ID", shadow.nextStartedActivity.dataString)

        compose.onNodeWithText(app.getString(2131886458)).performScrollTo().performClick()
        val privacy = shadow.nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, privacy.component?.className)
        assertEquals("https://qrapp.example/privacy-policy.html", privacy.getStringExtra("url"))
    }
}
