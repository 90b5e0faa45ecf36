/*
 * Process-wide setup run once per app start: records the Application in MyApp.instance,
 * initializes Firebase with Play Integrity App Check, configures the Purchases SDK, then hands
 * initializeApp to a background coroutine so onCreate returns without waiting for it.
 */
package im.fdx.qrcode

import android.app.Application
import app.ui2.initializeApp
import com.google.firebase.FirebaseApp
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class MyApp : Application() {
    /**
     * SupervisorJob keeps one failed child from cancelling the scope; nothing cancels the scope,
     * so it lasts as long as the process.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    companion object {
        // Reading it before onCreate has run throws UninitializedPropertyAccessException.
        lateinit var instance: MyApp
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        FirebaseApp.initializeApp(this)
        val firebaseAppCheck: FirebaseAppCheck = FirebaseAppCheck.getInstance()
        firebaseAppCheck.installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory.getInstance())

        // Initialize the SDK
        Purchases.logLevel = LogLevel.INFO
        Purchases.configure(PurchasesConfiguration.Builder(this, "REVENUECAT_API_KEY").build())

        scope.launch {
            initializeApp(this@MyApp)
        }
    }
}
