/*
 * Records a scanned code in history when history is enabled. Then, if auto-open is on, it opens an
 * http or https link in a custom tab; otherwise it shows the result screen with the code passed
 * through LocalQrState.
 */
package qrcode.actions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.browser.customtabs.CustomTabsIntent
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
  if (DeviceCheck.isHistoryEnabled.value) {
    if (DeviceCheck.isHistoryEnabled.value) {
      HistoryRepository.removeDuplicateHistories(
        qrCode,
        HistoryFilter.SCAN
      )
    }
    HistoryRepository.insertHistory(qrCode)
  }

  // Web links open in a custom tab
  if (DeviceCheck.autoOpenUrls.value && (qrCode.content.startsWith("http://") || qrCode.content.startsWith(
      "https://"
    ))
  ) {
    // Custom tabs builder
    val builder = CustomTabsIntent.Builder()
    // Show URL title
    builder.setShowTitle(true)
    // Share website
    builder.setShareState(CustomTabsIntent.SHARE_STATE_ON)
    val customTabsIntent = builder.build()
    val uri = Uri.parse(qrCode.content)
    try {
      customTabsIntent.launchUrl(context, uri)
    } catch (e: ActivityNotFoundException) {
      try {
        // If launching the custom tab finds no activity, it retries with a plain VIEW intent for
        // any app that handles the link.
        context.startActivity(Intent(Intent.ACTION_VIEW).apply {
          data = uri
        })
      } catch (e: ActivityNotFoundException) {
        // With no handler at all, only the stack trace is printed; nothing opens and LocalQrState
        // is left unchanged.
        e.printStackTrace()
      }
    }
    // Open scan result
  } else {
    LocalQrState.value = qrCode
    val intent = Intent(context, ScanResultActivity::class.java)
    context.startActivity(intent)
  }
}
