/*
 * Robolectric tests for the in-app web page and for opening a URI. WebViewActivity must load the
 * URL from its "url" extra, show that URL as text, and finish on Back. openUri must show the
 * uri_error toast when no activity handles the URI.
 */
package app.qrcode

import android.content.Intent
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import im.fdx.qrcode.MyApp
import im.fdx.qrcode.R
import im.fdx.qrcode.pages.main.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WebPageTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Depth-first walk of the view tree that collects every WebView. It is used with single(), so
     * the test fails if the activity holds none or more than one.
     */
    private fun webViews(view: android.view.View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun webViewActivityLoadsTheUrlExtraWithTitleBarAndBack() {
        val url = "https://qrapp.example/privacy-policy.html"
        val app = ApplicationProvider.getApplicationContext<MyApp>()
        val activity = Robolectric.buildActivity(
            WebViewActivity::class.java, Intent(app, WebViewActivity::class.java).putExtra("url", url)
        ).setup().get()
        // Lets Compose finish composing the activity before its nodes and the WebView are looked
        // up.
        compose.waitForIdle()
        val web = webViews(activity.window.decorView).single()
        // lastLoadedUrl comes from Robolectric's WebView shadow, which records the loadUrl call
        // without fetching anything.
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        compose.onNodeWithText(url).assertExists()
        compose.onNodeWithContentDescription("Back").performClick()
        compose.waitForIdle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aUriNoAppHandlesShowsTheError() {
        val app = ApplicationProvider.getApplicationContext<MyApp>()
        // checkActivities(true) makes starting an intent that no activity resolves throw, so the
        // unknown scheme reaches the app's error path instead of being accepted.
        shadowOf(app).checkActivities(true)
        val activity = Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get()
        activity.openUri("nosuchscheme://nothing")
        assertEquals(app.getString(R.string.uri_error), ShadowToast.getTextOfLatestToast())
    }
}
