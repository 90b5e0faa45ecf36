package app.invitations

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.provider.Settings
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
    fun eachTypeOpensWhatItsContentNames() {
        val sms = open(ContentType.SMS, "SMSTO:+15550100:see you", 1)
        assertEquals("smsto:+15550100?body=see you", sms.data.toString())
        assertEquals("scan_result_open", FirebaseAnalytics.getInstance(activity).events.last().first)

        val web = open(ContentType.WEBSITE, "https://example.com/x", 0)
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals("https://example.com/x", web.dataString)

        // Wi-Fi (API 30+): the network is suggested to the system and the connectivity panel opens
        val panel = open(ContentType.WIFI, "WIFI:S:home;T:WPA;P:secret;;", 0)
        assertEquals(Settings.Panel.ACTION_INTERNET_CONNECTIVITY, panel.action)
        val wifi = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val suggestion = wifi.networkSuggestions.single()
        assertEquals("home", suggestion.ssid)
        assertEquals("secret", suggestion.passphrase)
        assertEquals("create_result_open", FirebaseAnalytics.getInstance(activity).events.last().first)
    }
}
