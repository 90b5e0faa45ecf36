/*
 * Runs the primary action for a result, chosen by its ContentType. SMS content opens a prefilled
 * message, Wi-Fi content joins or exposes the network, and every other type is opened as a URI.
 * contentType picks the create or scan variant of both the analytics event and the Wi-Fi toast,
 * with 0 meaning create.
 */
package app.invitations

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import app.analytics2.FirebaseAnalyticsHolder
import app.qrcode.ShareUtils
import app.qrcode.openUri
import app.qrcode.parseContent
import app.qrcode.parseWifi
import im.fdx.qrcode.R
import qrcode.actions.ContentType

class ResultActionHandler(val replaceResult: ContentType, val context: Context, val qrText: String, val clipboardManager: ClipboardManager, val contentType: Int) : () -> Unit {
    override operator fun invoke() {
        // Only SMS and Wi-Fi results log an open event here; other types log nothing.
        if (replaceResult == ContentType.SMS || replaceResult == ContentType.WIFI) {
            if (contentType == 0) {
                FirebaseAnalyticsHolder.getAnalytics().logEvent("create_result_open", Bundle())
            } else {
                FirebaseAnalyticsHolder.getAnalytics().logEvent("scan_result_open", Bundle())
            }
        }
        when (replaceResult) {
            ContentType.SMS -> {
                val (number, body) = parseContent(qrText)
                // The body is URL-encoded so that spaces, ampersands or question marks in it
                // cannot break the query; for example a body "hi there" becomes body=hi%20there.
                val uri = "smsto:$number?body=${Uri.encode(body)}"
                context.openUri(uri)
            }
            ContentType.WIFI -> {
                val config = parseWifi(qrText)
                config.let {
                    val type = it?.encryptionType
                    // When parsing yields null, the click does nothing beyond the analytics event.
                    if (config != null) {
                        // From API 30 the network is suggested to the system and the connectivity
                        // panel is opened; older versions get the password on the clipboard and
                        // the Wi-Fi settings screen instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            ShareUtils.addWifiSuggestion(context, it!!.ssid, it!!.password, type!!)
                            val intent = Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY)
                            context.startActivity(intent)
                        } else {
                            val request = AnnotatedString(config.password)
                            clipboardManager.setText(request)


                            //Show toast according to context
                            if (contentType == 0) {
                                ShareUtils.showToast(context, context.getString(R.string.wifi_copy_toast))
                            } else {
                                ShareUtils.showToast(context, context.getString(R.string.wifi_copy_toast_scan_screen))
                            }
                            context.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                        }

                    }
                }
            }
            else -> {

                context.openUri(qrText)
            }
        }
    }
}
