package app.qrcode

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.google.accompanist.web.WebContent
import com.google.accompanist.web.WebView
import com.google.accompanist.web.WebViewState

/** Top bar of the in-app web page: the page's title, back within the page, and close. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WebTopBar(state: WebViewState, activity: Activity) {
    TopAppBar(
        title = { Text(state.pageTitle ?: (state.content as? WebContent.Url)?.url.orEmpty(), maxLines = 1, overflow = TextOverflow.Ellipsis) },
        navigationIcon = {
            // The web view takes a back press while its page can go back; otherwise the activity closes.
            IconButton(onClick = { (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed() }) {
                Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = "Back")
            }
        },
        actions = {
            IconButton(onClick = { activity.finish() }) {
                Icon(Icons.Rounded.Close, contentDescription = "Close")
            }
        }
    )
}

/** The page itself, below the top bar. */
@Composable
fun WebPageContent(state: WebViewState, padding: PaddingValues = PaddingValues()) {
    WebView(state = state, modifier = Modifier.fillMaxSize().padding(padding), onCreated = { it.settings.javaScriptEnabled = true })
}
