package qrcode.actions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import L7.q_2
import app.history.DeviceCheck
import app.history.HistoryItem
import app.history.HistoryRepository
import app.invitations.LocalQrState
import im.fdx.qrcode.pages.main.ScanResultActivity

/**
 * Open scan result
 */
suspend fun openScanResult(
  qrCode: HistoryItem,
  context: ComponentActivity
) {
  // Save history
  if (DeviceCheck.isScanEnabled.value) {
    // Nothing is stored when scan saving is off. Duplicates are removed only when history is also
    // enabled.
    if (DeviceCheck.isHistoryEnabled.value) {
      HistoryRepository.removeDuplicateHistories(
        qrCode,
        DuplicateMatch.SCAN
      )
    }
    HistoryRepository.insertHistory(qrCode)
  }

  // Web links open in a custom tab
  if (DeviceCheck.isCustomTabsEnabled.value && (qrCode.content.startsWith("http://") || qrCode.content.startsWith(
      "https://"
    ))
  ) {
    // Custom tabs builder
    val builder = q_2()
    // The extras go on the builder's intent before c() builds the custom tab intent.
    val intent = builder.C as Intent
    // Show URL title
    intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
    // Share website
    builder.A = 1
    builder.M = Bundle()
    intent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", true)
    val customTabsIntent = builder.c()
    val uri = Uri.parse(qrCode.content)
    // Falls back to a plain ACTION_VIEW when nothing handles the custom tab. If that fails too,
    // only the stack trace is printed.
    try {
      customTabsIntent.q(context, uri)
    } catch (e: ActivityNotFoundException) {
      try {
        context.startActivity(Intent(Intent.ACTION_VIEW).apply {
          data = uri
        })
      } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
      }
    }
    // Open scan result
  } else {
    // LocalQrState is set only on this path, just before the result screen starts.
    LocalQrState.value = qrCode
    val intent = Intent(context, ScanResultActivity::class.java)
    context.startActivity(intent)
  }
}
