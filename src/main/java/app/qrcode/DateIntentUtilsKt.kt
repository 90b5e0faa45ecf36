/*
 * Formats a Calendar as compact date strings and opens a URI in another app, showing a toast when
 * no app can handle it.
 */
package app.qrcode

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import im.fdx.qrcode.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

fun formatDate(calendar: Calendar): String {
    val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    // Only this formatter uses UTC, so near midnight its day can differ from the local day that
    // formatDateTime uses.
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    return sdf.format(calendar.time)
}

fun Context.openUri(s: String) {
    val uri = Uri.parse(s)
    try {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // Only ActivityNotFoundException is caught here; any other failure from startActivity
        // propagates to the caller.
        Toast.makeText(this, getString(R.string.uri_error), Toast.LENGTH_SHORT).show()
    }
}

fun Calendar.formatDateTime(): String {
    val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
    return sdf.format(time)
}
