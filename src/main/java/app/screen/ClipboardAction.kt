/*
 * A click handler: invoking it puts the fixed text on the clipboard as an AnnotatedString, then
 * shows a short toast.
 */
package app.screen

import android.content.Context
import android.widget.Toast
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import im.fdx.qrcode.R

/** Copies [text] to the clipboard and says so. */
class ClipboardAction(
    private val clipboard: ClipboardManager,
    private val text: String,
    private val context: Context,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        clipboard.setText(AnnotatedString(text))
        // The toast comes after the copy, so it shows only once setText has returned.
        Toast.makeText(context, context.getString(R.string.copy_content), Toast.LENGTH_SHORT).show()
    }
}
