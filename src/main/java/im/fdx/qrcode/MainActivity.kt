/*
 * Main screen entry: applies a locale on Android versions below 13, then installs the splash
 * screen, draws edge to edge, stores the saved code in DeviceCheck.deepLinkCode and sets the
 * Compose content, leaving initializeContent to a background coroutine.
 */
package im.fdx.qrcode

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import app.history.DeviceCheck
import app.ui2.ComposableConstants
import app.ui2.applyLocale
import app.ui2.initializeContent
import app.ui2.loadSavedCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class MainActivity : ComponentActivity() {

    override fun attachBaseContext(newBase: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            super.attachBaseContext(newBase)
            lifecycleScope.launch {
                applyLocale(newBase)
            }
        } else {
            super.attachBaseContext(newBase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, as the splash screen library requires.
        installSplashScreen()
        WindowCompat.setDecorFitsSystemWindows(window, false)

        super.onCreate(savedInstanceState)

        // load saved code
        val savedCode = runBlocking {
            // runBlocking holds the main thread until the code is loaded, so deepLinkCode is
            // already set when setContent composes.
            loadSavedCode(this@MainActivity)
        }
        DeviceCheck.deepLinkCode = savedCode

        // Compose
        setContent(content = ComposableConstants.TERTIARY_BLOCK)

        // config UI
        lifecycleScope.launch(Dispatchers.IO) {
            // Runs after setContent on the IO dispatcher, so the screen shows without waiting for
            // it; lifecycleScope cancels it if the activity is destroyed.
            initializeContent(this@MainActivity)
        }
    }
}
