/*
 * Holds three helpers. escape renders a ByteString as printable text one byte at a time. getMyId
 * returns the id that Invitations.loadUserId stores under DeviceCheck.userIdKey, or empty until
 * that has succeeded. deviceId returns the Android ID, or else a UUID that is created once and
 * kept in the "info" preferences.
 */
package qrcode.actions

import android.content.Context
import android.os.Bundle
import android.provider.Settings
import androidx.glance.appwidget.protobuf.ByteString
import app.history.DeviceCheck
import kotlinx.coroutines.flow.first
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.UUID

object AppUtils {

  /**
   * Escapes the bytes as text: quotes, backslashes and control characters get
   * C-style escapes, other non-printable bytes get octal escapes.
   */
  fun escape(data: ByteString): String {
    val builder = StringBuilder(data.size())
    for (i in 0 until data.size()) {
      // Bytes are signed, so values from 0x80 up become negative Ints, match no case and take the
      // octal branch.
      val b = data.byteAt(i)
      when (b.toInt()) {
        '\\'.code -> builder.append("\\\\")
        '\''.code -> builder.append("\\'")
        '\"'.code -> builder.append("\\\"")
        '\n'.code -> builder.append("\\n")
        0x07 -> builder.append("\\a")
        0x08 -> builder.append("\\b")
        0x0c -> builder.append("\\f")
        '\r'.code -> builder.append("\\r")
        '\t'.code -> builder.append("\\t")
        0x0b -> builder.append("\\v")
        0x20 -> builder.append(' ')
        // Listed codes are appended as their own character; the quote and backslash codes are
        // absent here because the branches above escape them.
        0x21, 0x23, 0x24, 0x25 -> builder.append(b.toInt().toChar())
        0x26, 0x28, 0x29, 0x2a -> builder.append(b.toInt().toChar())
        0x2b, 0x2c, 0x2d, 0x2e -> builder.append(b.toInt().toChar())
        0x2f, 0x30, 0x31, 0x32, 0x33 -> builder.append(b.toInt().toChar())
        0x34, 0x35, 0x36, 0x37, 0x38 -> builder.append(b.toInt().toChar())
        0x39, 0x3a, 0x3b, 0x3c -> builder.append(b.toInt().toChar())
        0x3d, 0x3e, 0x3f, 0x40, 0x41, 0x42 -> builder.append(b.toInt().toChar())
        0x43, 0x44, 0x45, 0x46, 0x47 -> builder.append(b.toInt().toChar())
        0x48, 0x49, 0x4a, 0x4b, 0x4c -> builder.append(b.toInt().toChar())
        0x4d, 0x4e, 0x4f, 0x50, 0x51 -> builder.append(b.toInt().toChar())
        0x52, 0x53, 0x54, 0x55, 0x56 -> builder.append(b.toInt().toChar())
        0x57, 0x58, 0x59, 0x5a, 0x5b -> builder.append(b.toInt().toChar())
        0x5d, 0x5e, 0x5f, 0x60, 0x61, 0x62 -> builder.append(b.toInt().toChar())
        0x63, 0x64, 0x65, 0x66, 0x67 -> builder.append(b.toInt().toChar())
        0x68, 0x69, 0x6a, 0x6b, 0x6c -> builder.append(b.toInt().toChar())
        0x6d, 0x6e, 0x6f, 0x70, 0x71 -> builder.append(b.toInt().toChar())
        0x72, 0x73, 0x74, 0x75, 0x76 -> builder.append(b.toInt().toChar())
        0x77, 0x78, 0x79, 0x7a, 0x7b -> builder.append(b.toInt().toChar())
        0x7c, 0x7d, 0x7e -> builder.append(b.toInt().toChar())
        else -> {
          // Backslash plus three octal digits from bits 7-6, 5-3 and 2-0, with 48 being '0'.
          // Example: 0x01 gives \001; byte -1 becomes Int -1, whose low bits give 3, 7, 7, so
          // \377.
          builder.append('\\')
          builder.append((48 + (b.toInt().ushr(6) and 3)).toChar())
          builder.append((48 + (b.toInt().ushr(3) and 7)).toChar())
          builder.append((48 + (b.toInt().ushr(0) and 7)).toChar())
        }
      }
    }
    return builder.toString()
  }

  /** The user's id for invitations: the one the "ping" function gave for the user's invite code (empty before). */
  suspend fun getMyId(context: Context): String =
    DeviceCheck.dataStore(context).data.first()[DeviceCheck.userIdKey].orEmpty()

  /**
   * Android ID, or a random UUID kept in preferences when there is none.
   */
  fun deviceId(context: Context): String {
    // ANDROID_ID may be null or empty, and either case uses the stored fallback.
    val androidId: String? = Settings.Secure.getString(context.contentResolver, "android_id")
    val deviceId: String = if (androidId.isNullOrEmpty()) {
      // The class lock stops two threads from both finding no saved value and storing different
      // UUIDs.
      synchronized(AppUtils::class.java) {
        val sharedPreferences = context.getSharedPreferences("info", Context.MODE_PRIVATE)
        val saved = sharedPreferences.getString("uuid", "")
        if (saved.isNullOrEmpty()) {
          FirebaseAnalytics.getInstance(context).logEvent("no_android_id", Bundle())
          val uuid = UUID.randomUUID().toString()
          // commit() writes synchronously, so the UUID is stored before the lock is released and
          // later calls read it back.
          sharedPreferences.edit().putString("uuid", uuid).commit()
          uuid
        } else {
          saved
        }
      }
    } else {
      androidId
    }
    println("deviceId: $deviceId")
    return deviceId
  }
}
