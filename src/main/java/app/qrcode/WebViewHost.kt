/*
 * Shows an Android WebView inside Compose and ties it to a WebViewState, a WebViewNavigator and
 * two client objects. The AndroidView factory builds the view once and stores it in remembered
 * state. That write starts the effects that hand the view to the navigator and to the state.
 */
package app.qrcode

import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import web.WebStateChromeClient
import web.WebStateClient
import web.WebViewNavigator
import web.WebViewState

object WebViewHost {
    /**
     * 承载 WebView 的 Composable；可后退时返回键交给 WebView 处理
     */
    @Composable
    fun WebViewScreen(
        webViewState: WebViewState,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        client: WebViewNavigator = rememberCoroutineScope().let { scope ->
            remember(scope) { WebViewNavigator(scope) }
        },
        onPageStarted: (WebView) -> Unit = { },
        onPageFinished: (WebView) -> Unit = { },
        onMessage: (WebView.() -> Unit)? = null,
        bridge: WebStateClient = remember { WebStateClient() },
        handler: WebStateChromeClient = remember { WebStateChromeClient() },
    ) {
        var webView by remember {
            // neverEqualPolicy makes every write count as a change, so readers recompose even when
            // the same view is assigned again.
            mutableStateOf<WebView?>(null, neverEqualPolicy())
        }
        val isEnabled = enabled && client.canGoBack
        BackHandler(isEnabled) { webView?.goBack() }
        // Both effects wait for a non-null view. Whenever a key changes they restart, cancelling
        // the previous run.
        LaunchedEffect(webView, client) {
            webView?.let { client.handleNavigationEvents(it) }
        }
        LaunchedEffect(webView, webViewState) {
            webView?.let { webViewState.loadInto(it) }
        }
        // Kept updated so that disposal calls the latest onPageFinished, not the one from the
        // first composition. It runs when the view leaves composition, not when a page finishes
        // loading.
        val currentOnPageFinished by rememberUpdatedState(onPageFinished)
        webView?.let { view ->
            DisposableEffect(view) {
                onDispose { currentOnPageFinished(view) }
            }
        }

        // These are reassigned on every recomposition, so a new state or navigator reaches the
        // existing clients.
        bridge.state = webViewState
        bridge.navigator = client
        handler.state = webViewState
        BoxWithConstraints(modifier) {
            // The factory runs once per AndroidView, and onMessage and onPageStarted get the new
            // view before the clients are attached. With no update block, later changes to those
            // lambdas do not reach the view.
            AndroidView(factory = { context ->
                WebView(context).apply {
                    onMessage?.invoke(this)
                    onPageStarted(this)
                    webViewClient = bridge
                    webChromeClient = handler
                }.also { webView = it }
            })
        }
    }
}
