/*
 * Shows the paste failure string as a long snackbar with a dismiss action and no action label, and
 * must run inside a coroutine.
 */
package app.main

import androidx.activity.ComponentActivity
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import im.fdx.qrcode.R

// Dismisses any visible snackbar before showing the paste failure message
suspend fun showSnackbarRoutine(snackbarHostState: SnackbarHostState, context: ComponentActivity) {
    snackbarHostState.currentSnackbarData?.dismiss()
    val message = context.getString(R.string.paste_failed)
    snackbarHostState.showSnackbar(message, null, true, SnackbarDuration.Long)
}
