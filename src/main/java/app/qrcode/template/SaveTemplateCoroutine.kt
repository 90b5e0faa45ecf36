/*
 * Saves a template through TemplateRepository and then shows a long confirmation toast, as a
 * suspend block run on a coroutine scope.
 */
package app.qrcode.template

import android.content.Context
import android.widget.Toast
import app.history.TemplateRepository
import im.fdx.qrcode.ui.custom.QRTemplate
import kotlinx.coroutines.CoroutineScope
import im.fdx.qrcode.R

class SaveTemplateCoroutine(
    private val template: QRTemplate?,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(owner: CoroutineScope) {
        // A null template makes the call a no-op: nothing is saved and no toast appears.
        if (this.template != null) {
            TemplateRepository.saveTemplate(this.context, this.template, true)
            Toast.makeText(this.context, this.context.getString(R.string.template_saved), Toast.LENGTH_LONG).show()
        }
    }
}
