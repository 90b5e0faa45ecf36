/*
 * Dialog click handler that opens the system app-details settings page for the package
 * im.fdx.qrcode, whichever button was pressed, using the activity it was given.
 */
package qrcode.actions

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity

class SettingsClickListener(
  val context: ComponentActivity
) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {
    // Open the app details page in the system settings
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    intent.data = Uri.fromParts("package", "im.fdx.qrcode", null)
    context.startActivity(intent)
  }
}
