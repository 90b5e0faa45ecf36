/*
 * Shows a web page whose address comes from the launching intent's "url" extra, or an empty string
 * when that extra is absent. WebTopBar and WebPageContent share one remembered WebView state.
 */
package app.qrcode

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import com.google.accompanist.web.rememberWebViewState

@Composable
fun UrlScreen() {
    val activity: Activity = LocalActivity.current as ComponentActivity

    val value = activity.intent.getStringExtra("url") ?: ""
    val webViewState = rememberWebViewState(value)
    Scaffold(
        topBar = { WebTopBar(webViewState, activity) },
        content = { WebPageContent(webViewState) }
    )
}
