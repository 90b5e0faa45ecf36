/*
 * Decodes the image behind a content Uri into a Bitmap and returns null when reading throws an
 * IOException. It uses ImageDecoder on API 29 and above and the older MediaStore call below that.
 */
package app.qrcode

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import java.io.IOException

/**
 * 图片加载器
 */
object BitmapLoader {
    
    /**
     * 从Uri加载Bitmap
     */
    fun loadBitmap(context: Context, uri: Uri): Bitmap? {
        // Only IOException is caught, so any other exception thrown while decoding reaches the
        // caller.
        return try {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    ImageDecoder.decodeBitmap(
                        ImageDecoder.createSource(context.contentResolver, uri)
                    )
                }
                else -> {
                    @Suppress("DEPRECATION")
                    MediaStore.Images.Media.getBitmap(
                        context.contentResolver,
                        uri
                    )
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }
}
