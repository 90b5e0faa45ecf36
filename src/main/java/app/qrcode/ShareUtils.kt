/*
 * Saves QR and result bitmaps, adds a WiFi network suggestion, formats dates and starts share
 * intents, with no state shared between the helpers. A gallery save starts in saveQrCodeToGallery,
 * which picks a timestamped PNG name. Depending on API level and storage permission, it hands off
 * to insertImageToMediaStore, which writes the PNG into MediaStore and reports the new Uri and
 * name through onSaved. The file helpers write into the app's private filesDir and return the
 * path. The share helpers wrap an ACTION_SEND intent in a chooser.
 */
package app.qrcode

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import android.app.AlertDialog
import im.fdx.qrcode.R
import java.io.File
import java.io.FileOutputStream
import java.text.DateFormat
import java.util.Calendar

/**
 * 分享工具类
 */
object ShareUtils {
    
    /**
     * 添加WiFi网络建议
     */
    fun addWifiSuggestion(context: Context, ssid: String, password: String, encryptionType: String) {
        // WifiNetworkSuggestion exists only from API 29, so callers must be on that level or
        // higher.
        val suggestionBuilder = WifiNetworkSuggestion.Builder()
            .setSsid(ssid)
        
        // Only the exact strings "WAP" and "WPA" attach a passphrase, as WAPI and WPA2
        // respectively. Any other value leaves the suggestion without a passphrase.
        when (encryptionType) {
            "WAP" -> suggestionBuilder.setWapiPassphrase(password)
            "WPA" -> suggestionBuilder.setWpa2Passphrase(password)
        }
        
        val suggestion = suggestionBuilder.build()
        val suggestions = listOf(suggestion)
        
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wifiManager.addNetworkSuggestions(suggestions)
    }
    
    /**
     * 格式化日期
     */
    fun formatDate(calendar: Calendar): String {
        // Formats the date only, in medium style and the device's default locale, so the
        // Calendar's time of day is dropped.
        val dateFormat: DateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
        return dateFormat.format(calendar.time)
    }
    
    /**
     * 保存二维码到相册
     */
    fun saveQrCodeToGallery(
        activity: ComponentActivity,
        qrCodeBitmap: Bitmap,
        onSaved: (Uri, String) -> Unit
    ) {
        // The name is qrcode, then the current epoch milliseconds, then .png, so two saves in the
        // same millisecond produce the same name.
        val fileName = "qrcode${System.currentTimeMillis()}.png"
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+ 使用MediaStore API
            insertImageToMediaStore(activity, qrCodeBitmap, fileName, onSaved)
        } else {
            // Android 10 以前需要先检查存储权限
            val permissionCheck = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // A granted permission saves at once. Otherwise the rationale branch is tried before
            // the plain request, and the last branch covers the remaining denied case.
            when {
                permissionCheck == PackageManager.PERMISSION_GRANTED -> {
                    insertImageToMediaStore(activity, qrCodeBitmap, fileName, onSaved)
                }
                // When a rationale is due, a dialog explains the need first, and only its OK
                // button requests the permission; cancel just closes it.
                activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) -> {
                    // 显示权限说明对话框
                    AlertDialog.Builder(activity)
                        .setPositiveButton(activity.getString(android.R.string.ok)) { _, _ ->
                            activity.requestPermissions(
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                110
                            )
                        }
                        .setNegativeButton(activity.getString(android.R.string.cancel)) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .setTitle(activity.getString(R.string.permission_alert))
                        .setMessage(activity.getString(R.string.external_storage_permission))
                        .create()
                        .show()
                }
                // Neither request branch saves the bitmap in this call. The user's answer arrives
                // in the activity's permission result callback for request code 110.
                permissionCheck == PackageManager.PERMISSION_DENIED -> {
                    activity.requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        110
                    )
                }
            }
        }
    }
    
    /**
     * 将图片插入到MediaStore
     */
    fun insertImageToMediaStore(
        activity: ComponentActivity,
        bitmap: Bitmap,
        fileName: String,
        onSaved: (Uri, String) -> Unit
    ) {
        val resolver = activity.applicationContext.contentResolver
        
        // On API 29 and above the primary external volume is named explicitly; below that the
        // legacy external images Uri is used.
        val collection: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Setting IS_PENDING to 1 keeps the new row hidden from other apps until it is
                // cleared after writing.
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
        }
        
        val uri = resolver.insert(collection, contentValues)
        // If insert returns null, or the output stream cannot be opened, nothing is written and
        // onSaved is not called.
        uri?.let {
            resolver.openOutputStream(it)?.use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // The same ContentValues, holding the name and now IS_PENDING 0, is written
                    // back to the row by the update below.
                    contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                }
                resolver.update(it, contentValues, null, null)
                // onSaved runs inside use, before the output stream is closed.
                onSaved(it, fileName)
            }
        }
    }
    
    /**
     * 将Bitmap保存到文件系统
     */
    fun saveBitmapToFile(
        bitmap: Bitmap,
        context: Context,
        fileName: String,
        ignoreIfExists: Boolean
    ): String {
        val file = context.filesDir.resolve(fileName)
        val filePath = file.absolutePath
        
        // With ignoreIfExists false the file is always written, replacing any earlier one. With
        // true, an existing file is kept as it is. The path is returned either way.
        if (!ignoreIfExists || !file.exists()) {
            FileOutputStream(file).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            }
        }
        
        return filePath
    }
    
    /**
     * 保存结果图片到文件
     */
    fun saveResultBitmap(bitmap: Bitmap, context: Context): String {
        // The name has no extension and is passed with ignoreIfExists false, so a name clash
        // overwrites the earlier file.
        val fileName = "result_${System.currentTimeMillis()}"
        return saveBitmapToFile(bitmap, context, fileName, false)
    }
    
    /**
     * 分享图片
     */
    fun shareImage(activity: Activity, uri: Uri) {
        // Only ActivityNotFoundException is caught and printed; other exceptions propagate.
        try {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_STREAM, uri)
            }
            activity.startActivity(Intent.createChooser(shareIntent, null))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
    
    /**
     * 分享文本
     */
    fun shareText(context: Context, text: String) {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, text)
                putExtra(Intent.EXTRA_SUBJECT, "")
            }
            context.startActivity(Intent.createChooser(shareIntent, null))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
    
    /**
     * 通过FileProvider分享文件
     */
    fun shareFileViaProvider(context: Context, content: String, fileName: String) {
        // The content is written with Kotlin's default UTF-8 charset, replacing any file of that
        // name in filesDir.
        val file = File(context.filesDir, fileName)
        file.bufferedWriter().use { writer ->
            writer.write(content)
        }
        
        // getUriForFile throws IllegalArgumentException when no FileProvider with this authority
        // covers filesDir. Unlike the other share helpers, this one catches nothing, including
        // from startActivity.
        val uri = FileProvider.getUriForFile(context, "im.fdx.qrcode.fileprovider", file)
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_STREAM, uri)
        }
        context.startActivity(Intent.createChooser(shareIntent, "Share file"))
    }
    
    /**
     * 显示Toast消息
     */
    fun showToast(context: Context, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
