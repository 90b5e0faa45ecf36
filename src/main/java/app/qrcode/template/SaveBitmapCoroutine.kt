/*
 * Inside a coroutine, hands a bitmap to ShareUtils.saveQrCodeToGallery along with a
 * UriResultCallback built from the same context, uri string and image state.
 */
package app.qrcode.template

import android.content.Context
import android.graphics.Bitmap
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import app.qrcode.ShareUtils
import kotlinx.coroutines.CoroutineScope

class SaveBitmapCoroutine(
    private val context: Context,
    private val bitmap: Bitmap,
    private val uriString: String,
    private val imageState: MutableState<Any>
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is unused. context must be a ComponentActivity, or the cast throws
     * ClassCastException.
     */
    override suspend fun invoke(owner: CoroutineScope) {
        ShareUtils.saveQrCodeToGallery(
            this.context as ComponentActivity,
            this.bitmap,
            UriResultCallback(this.context, this.uriString, this.imageState, 1)
        )
    }
}
