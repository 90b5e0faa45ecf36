/*
 * Caches the bitmap and template on QrScannerScreen, saves the template as a non-template record,
 * links it to the history item through a cross-reference row, then opens CustomizeResultActivity.
 */
package app.qrcode.template

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import app.history.HistoryDao
import app.history.HistoryItem
import app.history.HistoryQRTemplateCrossRef
import app.history.TemplateRepository
import im.fdx.qrcode.data.AppDatabase
import im.fdx.qrcode.pages.custom.CustomizeResultActivity
import im.fdx.qrcode.ui.custom.QRTemplate

suspend fun saveTemplate( //保存模板，并在数据库中将其与历史记录关联，然后打开结果页。
    context: Context,
    historyItem: HistoryItem,
    template: MutableState<QRTemplate?>,
    bitmapState: MutableState<Bitmap?>
) {
    // With no bitmap, nothing is cached, saved, linked or opened.
    val bitmap = bitmapState.value ?: return
    QrScannerScreen.cachedBitmap = bitmap
    QrScannerScreen.cachedTemplate = template.value
    // template.value must be non-null here or the !! throws, after the cache fields have already
    // been set.
    val templateId = TemplateRepository.saveTemplate(context, template.value!!, isTemplate = false)
    val dao: HistoryDao = AppDatabase.getDatabase(context).historyDao()
    dao.insertCrossRefs(
        HistoryQRTemplateCrossRef(historyItem.id, templateId)
    )
    context.startActivity(Intent(context, CustomizeResultActivity::class.java))
}
