/*
 * Saves the template currently held in the Compose state by inserting it through the app
 * database's template DAO.
 */
package app.qrcode.template

import android.content.Context
import androidx.compose.runtime.MutableState
import im.fdx.qrcode.data.AppDatabase
import im.fdx.qrcode.ui.custom.QRTemplate

suspend fun loadTemplatesCoroutine(
    context: Context,
    templateState: MutableState<QRTemplate>
) {
    val dao = AppDatabase.getDatabase(context).qrTemplateDao()
    val template = templateState.value
    dao.insertQRTemplate(template)
}
