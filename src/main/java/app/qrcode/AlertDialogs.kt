package app.qrcode

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Base type whose string form is its simple class name.
 */
abstract class NamedObject {
    /**
     * Built from toString, so every instance of the same class gets the same hash code, while
     * equals stays identity-based.
     */
    override fun hashCode(): Int = toString().hashCode()

    /**
     * simpleName is null for anonymous classes, so subclasses must be named classes or objects, or
     * this throws.
     */
    override fun toString(): String = this::class.simpleName!!
}

/**
 * Common Material 3 alert dialog composable with two action buttons.
 *
 * @param onDismissRequest Executes when the user tries to dismiss the dialog.
 * @param confirmText Text for the confirm button.
 * @param dismissText Text for the dismiss button.
 * @param title Optional dialog title.
 * @param onConfirm Invoked when the confirm button is clicked.
 * @param onCancel Invoked when the dismiss button is clicked.
 * @param content Dialog body content displayed above the buttons.
 */
@Composable
fun TwoButtonDialog(
    onDismissRequest: () -> Unit,
    confirmText: String = stringResource(id = android.R.string.ok),
    dismissText: String = stringResource(id = android.R.string.cancel),
    title: String? = null,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    content: @Composable () -> Unit,
) {
    // A back press or an outside tap calls onDismissRequest, not onCancel, so both callbacks need
    // handling. A null title leaves the title slot empty.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(text = confirmText)
            }
        },
        dismissButton = {
            TextButton(onClick = onCancel) {
                Text(text = dismissText)
            }
        },
        title = if (title == null) null else {
            { Text(text = title) }
        },
        text = { content() },
    )
}

/**
 * Common Material 3 alert dialog composable with a single action button.
 */
@Composable
fun OneButtonDialog(
    onDismissRequest: () -> Unit,
    confirmText: String = stringResource(id = android.R.string.ok),
    title: String? = null,
    text: String,
    onConfirm: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(text = confirmText)
            }
        },
        title = if (title == null) null else {
            { Text(text = title) }
        },
        text = { Text(text = text) },
    )
}
