/*
 * Runs MyApp.onCreate again on a cleared Firebase state and checks what it sets up: the static
 * instance, the default FirebaseApp bound to this application, the Play Integrity provider for App
 * Check, and the Purchases log level and API key.
 */
package im.fdx.qrcode

import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Purchases
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyAppTest {
    @Test
    fun onCreateSetsInstanceFirebaseAndPurchases() {
        val app = ApplicationProvider.getApplicationContext<MyApp>()
        // Firebase keeps its default app for the whole process: start this application on a clean one
        FirebaseApp.clearInstancesForTest()
        app.onCreate()
        assertSame(app, MyApp.instance)
        assertSame(app, FirebaseApp.getInstance().applicationContext)
        assertSame(PlayIntegrityAppCheckProviderFactory.getInstance(), FirebaseAppCheck.getInstance().providerFactory)
        assertEquals(LogLevel.INFO, Purchases.logLevel)
        // The key is read back from the shared Purchases configuration, which exists only if
        // onCreate configured Purchases.
        assertEquals("REVENUECAT_API_KEY", Purchases.sharedInstance.configuration.apiKey)
    }
}
