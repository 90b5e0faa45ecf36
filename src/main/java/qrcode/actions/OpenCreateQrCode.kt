/*
 * Records a created code in history, hands it to CreateQRCodeActivity through LocalQrState and
 * starts that activity.
 */
package qrcode.actions

import android.content.Intent
import androidx.activity.ComponentActivity
import app.history.DeviceCheck
import app.history.HistoryItem
import app.history.HistoryRepository
import app.invitations.LocalQrState
import im.fdx.qrcode.pages.main.CreateQRCodeActivity

suspend fun openCreateQrCode(
  content: String,
  imageUri: String,
  context: ComponentActivity
) {
  val qrCode = HistoryItem(content, "CREATE", imageUri)

  // Save history, remove same content item
  if (DeviceCheck.isHistoryEnabled.value) {
    HistoryRepository.removeDuplicateHistories(qrCode, HistoryFilter.CREATE)
  }
  // Insertion runs even when history is disabled; only the removal of earlier same-content items
  // depends on the setting.
  HistoryRepository.insertHistory(qrCode)
  LocalQrState.value = qrCode

  val intent = Intent(context, CreateQRCodeActivity::class.java)
  context.startActivity(intent)

}
