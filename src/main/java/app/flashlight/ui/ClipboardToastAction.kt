/*
 * Handles a decoded scan value through a three-argument callback. A non-empty value is wrapped by
 * createBarcodeResult and passed to handleScanResult. An empty value instead reports that no code
 * was found. The kind 0 branch always passes true to handleScanResult and reports an empty value
 * with a snackbar. Every other kind passes the current shouldCallback value and shows a long
 * toast.
 */
package app.flashlight.ui

import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.runtime.MutableState
import app.qrcode.createBarcodeResult
import app.qrcode.handleScanResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The two untyped arguments are only cast when invoke runs, so a wrong pairing with kind shows up
 * at call time, not at construction.
 */
class ClipboardToastAction(
    private val context: ComponentActivity,
    private val clipboardManager: ClipboardManager,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val kind: Int
) : (String, Int, Int) -> Any {
    override fun invoke(value: String, format: Int, timestamp: Int): Any {
        // Kind 0 casts firstArg to CoroutineScope and secondArg to SnackbarHostState. Other kinds cast them to
        // a String message and a MutableState<Boolean>, so mismatched arguments throw
        // ClassCastException.
        when (kind) {
            0 -> {
                val scope = firstArg as CoroutineScope
                val snackbarHostState = secondArg as SnackbarHostState
                if (value.isNotEmpty()) {
                    context.handleScanResult(
                        createBarcodeResult(format, value),
                        clipboardManager,
                        true,
                        null
                    )
                } else {
                    // The snackbar work is launched on the supplied scope, so invoke returns
                    // without waiting for the message to finish.
                    scope.launch { NotFoundMessageSuspend(snackbarHostState).run() }
                }
            }

            else -> {
                val errLocalNoCode = firstArg as String
                // The state is read when the value arrives, so changes to it made after
                // construction still take effect.
                val shouldCallback = secondArg as MutableState<Boolean>
                if (value.isNotEmpty()) {
                    context.handleScanResult(
                        createBarcodeResult(format, value),
                        clipboardManager,
                        shouldCallback.value,
                        null
                    )
                } else {
                    Toast.makeText(context, errLocalNoCode, Toast.LENGTH_LONG).show()
                }
            }
        }
        // Both branches end here, so the caller always receives Unit whatever path was taken.
        return Unit
    }
}
