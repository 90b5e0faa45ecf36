package app.qrcode

import android.content.Context
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.qrcode.db.templateDao
import app.qrcode.template.TemplateImageItem
import im.fdx.qrcode.ui.custom.QRTemplate

/*
 * Pieces of the template editor that its screens call by these names.
 */

/** A template of the editor's lists: its "Hello" picture, outlined while [selected]. */
@Composable
fun showTemplateItem(template: QRTemplate, selected: Boolean, onClick: () -> Unit, onLongClick: () -> Unit) =
    TemplateImageItem(listOf(template), { onClick() }, { onLongClick() }, if (selected) 0 else -1, listOf(template), 0)

/** A confirmation dialog with a title and an icon; OK runs [onConfirm], cancel [onCancel]. */
@Composable
fun showConfirmDialog(
    onDismissRequest: () -> Unit,
    title: String,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    icon: @Composable () -> Unit,
) = AlertDialog(
    onDismissRequest = onDismissRequest,
    confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(android.R.string.ok)) } },
    dismissButton = { TextButton(onClick = onCancel) { Text(stringResource(android.R.string.cancel)) } },
    icon = icon,
    title = { Text(title) },
)

/** Removes a saved template from the database. */
suspend fun deleteTemplate(context: Context, template: QRTemplate) = templateDao.deleteQRTemplates(template)
