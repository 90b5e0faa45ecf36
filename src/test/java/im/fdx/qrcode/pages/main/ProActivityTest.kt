/*
 * The paywall shows the lifetime price once it has loaded, and in this build its subscribe button
 * only shows a toast. Premium stays false and the screen stays open.
 */
package im.fdx.qrcode.pages.main

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.history.DeviceCheck
import im.fdx.qrcode.MyApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class ProActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun thePaywallShowsTheLifetimePriceAndAPurchaseLeavesTheAppUnpaid() {
        val app = ApplicationProvider.getApplicationContext<MyApp>()
        val pro = Robolectric.buildActivity(ProActivity::class.java).setup().get()
        // The price arrives asynchronously, so the test polls for up to 5 seconds for "$19.99".
        compose.waitUntil(5000) { compose.onAllNodes(androidx.compose.ui.test.hasText("$19.99")).fetchSemanticsNodes().isNotEmpty() }
        // The period is a separate text node: " / " followed by the lifetime string.
        compose.onNodeWithText(" / " + app.getString(im.fdx.qrcode.R.string.lifetime)).assertExists()

        compose.onNodeWithText(app.getString(im.fdx.qrcode.R.string.subscribe)).performClick()
        // Runs the posted work so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Purchases are not available in this build.", ShadowToast.getTextOfLatestToast())
        assertFalse(DeviceCheck.isPremium())
        assertFalse(pro.isFinishing)
    }
}
