/*
 * Hands the bitmap to ShareUtils to save to the gallery, along with a BitmapSaveCallback built
 * from the file name and the saving flag. The context must be a ComponentActivity.
 */
package app.qrcode.template

import android.content.Context
import android.graphics.Bitmap
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import app.qrcode.ShareUtils

suspend fun SaveBitmapCoroutine2(
    context: Context,
    bitmap: Bitmap,
    fileName: String,
    savingState: MutableState<Boolean>
) {
    val callback = BitmapSaveCallback(context, fileName, savingState, 0)
    ShareUtils.saveQrCodeToGallery(context as ComponentActivity, bitmap, callback)
}
