/*
 * Robolectric tests for the main screen's bottom bar and for the quick-settings tile. The first
 * test drives Compose nodes by their test tags. The second gives the tile service a reflective
 * proxy in place of the system host and inspects the PendingIntent the tile hands to that proxy.
 */
package im.fdx.qrcode

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import im.fdx.qrcode.services.MyQSTileService
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theLauncherStartShowsTheScanTabAndTheBottomBarOpensEachTab() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = ApplicationProvider.getApplicationContext<MyApp>()
        compose.onNodeWithTag("scan").assertIsSelected()
        compose.onNodeWithText(app.getString(2131886483)).assertExists()
        // Each bottom-bar route is paired with a string its page shows, so a click that selects
        // the tab but shows the wrong page fails.
        val shows = mapOf("create" to R.string.general, "history" to R.string.history_empty, "settings" to R.string.open_url_automatically)
        for ((route, text) in shows) {
            compose.onNodeWithTag(route).performClick().assertIsSelected()
            compose.onNodeWithText(app.getString(text)).assertExists()
        }
        // Ends the activity by moving it through pause, stop and destroy.
        main.pause().stop().destroy()
    }

    @Test
    fun theQuickSettingsTileStartsTheAppInANewTask() {
        val tile = Robolectric.setupService(MyQSTileService::class.java)
        // the system's tile host, which Robolectric lacks: it records the pending intent the tile hands it
        var handed: android.app.PendingIntent? = null
        // IQSService is loaded by name and implemented with a dynamic proxy. The proxy answers
        // null to every call and only keeps the second argument of startActivity.
        val host = Class.forName("android.service.quicksettings.IQSService")
        val proxy = java.lang.reflect.Proxy.newProxyInstance(host.classLoader, arrayOf(host)) { _, method, args ->
            if (method.name == "startActivity") handed = args[1] as android.app.PendingIntent
            null
        }
        // The proxy is written into TileService's private mService field through reflection, so
        // calls the tile makes to its host reach the proxy.
        android.service.quicksettings.TileService::class.java.getDeclaredField("mService").apply { isAccessible = true }.set(tile, proxy)
        tile.onClick()
        val started = shadowOf(handed!!).savedIntent
        assertEquals(MainActivity::class.java.name, started.component?.className)
        // Only the two task flags are masked out, so any other flags on the started intent do not
        // affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, started.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }
}
