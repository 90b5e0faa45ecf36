/*
 * Shows a long snackbar saying no QR code or barcode was found in the image, and suspends until it
 * is dismissed. There is no action button, so both possible results just return.
 */
package app.flashlight.ui

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult

class NotFoundMessageSuspend(
    val snackbarHostState: SnackbarHostState
) {
    suspend fun run(): Unit {
        val couldnotparse = "Can not found qrcode or barcode in the image, Please try another"
        val snackbarResult = snackbarHostState.showSnackbar(
            message = couldnotparse,
            actionLabel = (null),
            withDismissAction = (false),
            duration = SnackbarDuration.Long
        )
        return when (snackbarResult) {
            SnackbarResult.Dismissed, SnackbarResult.ActionPerformed -> Unit
        }
    }
}
