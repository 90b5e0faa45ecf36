/*
 * Adds the item to history only when history is enabled, without first removing duplicates.
 */
package qrcode.actions

import app.history.DeviceCheck
import app.history.HistoryItem
import app.history.HistoryRepository

/**
 * Save result to history
 */
suspend fun saveResult(qrCode: HistoryItem) {
  if (DeviceCheck.isHistoryEnabled.value) {
    HistoryRepository.insertHistory(qrCode)
  }
}
