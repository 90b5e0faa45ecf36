/*
 * Builds the result screen and decides what it shows: either a text shared into the app through a
 * send intent, which is also saved to history, or the item held in the global LocalQrState.
 * HandleShareIntent counts how often the lifecycle has reached STARTED. It passes that count as
 * resultReplaceState to ResultScreen, which hands it, with the item, to the top bar and the body
 * content.
 */
package app.invitations

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.analytics2.FirebaseAnalyticsHolder
import app.history.HistoryItem
import app.history.HistoryRepository
import app.ui2.ComposableContent
import kotlinx.coroutines.launch

/**
 * A single state object shared across the whole process rather than per composition; composables
 * reading its value recompose when another screen sets it.
 */
val LocalQrState: MutableState<HistoryItem?> = mutableStateOf(null)

@Composable
fun ResultScreen(
    qrState: HistoryItem?,
    resultReplaceState: Int
) {
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    val scope = rememberCoroutineScope()
    // Kept across recompositions and passed to the body content, but reset when ResultScreen
    // leaves composition.
    val noteAttached = remember { mutableStateOf(false) }
    // Keyed on a constant, so the event is logged once each time the screen enters composition,
    // not on each recomposition.
    LaunchedEffect(true) {
        FirebaseAnalyticsHolder.getAnalytics().logEvent("scan_result_open", Bundle())
    }

    Scaffold(
        topBar = {
            ComposableContent(resultReplaceState,context,qrState,scope)
        }
    ) {
        ScanResultContent(qrState, resultReplaceState, context, clipboard, noteAttached, scope, it)
    }

}

@Composable
fun HandleShareIntent() {
    val activity = LocalActivity.current as ComponentActivity
    val replaceResult = activity.intent
    val lifecycle = LocalLifecycleOwner.current

    val launchCount = remember { mutableStateOf(0) }
    LaunchedEffect(true) {
        // The block reruns every time the lifecycle comes back to STARTED, so each return to the
        // foreground raises launchCount by one and recomposes the screen with the new value.
        lifecycle.lifecycle.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
            when (lifecycle.lifecycle.currentState) {
                Lifecycle.State.DESTROYED -> return@repeatOnLifecycle
                Lifecycle.State.CREATED,
                Lifecycle.State.INITIALIZED,
                Lifecycle.State.STARTED,
                Lifecycle.State.RESUMED -> {
                    launchCount.value++
                }
            }
        }
    }


    val isShareIntent = replaceResult?.action == Intent.ACTION_SEND
    if (isShareIntent) {
        val sharedLaunchHandler = LocalActivity.current as ComponentActivity
        val scope = rememberCoroutineScope()
        // Saved with the screen, so a recreated screen shows the item it stored and stores no other.
        val sharedContent = rememberSaveable {
            mutableStateOf<HistoryItem?>(null)
        }
        LaunchedEffect(true) {
            if ("text/plain" == sharedLaunchHandler.intent.type) {
                val sharedText = replaceResult.getStringExtra(Intent.EXTRA_TEXT)
                // The null check stops a second insert when the effect runs again for a screen
                // whose state was restored.
                if (sharedText != null && sharedContent.value == null) {
                    sharedContent.value = HistoryItem(sharedText, "CREATE", "TEXT")
                    scope.launch {
                        HistoryRepository.insertHistory(sharedContent.value!!)
                    }
                }
            }
        }
        ResultScreen(
            qrState = sharedContent.value,
            resultReplaceState = launchCount.value
        )
    } else {
        ResultScreen(
            qrState = LocalQrState.value,
            resultReplaceState = launchCount.value
        )
    }

}
