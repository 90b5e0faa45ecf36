/*
 * Stand-in for the image-cropper library that the template editor uses (not served): its state
 * holds the picture waiting to be cropped, and the crop keeps the picture's centred square.
 */
package access

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CompletableDeferred

class AccessState {
    /** The picture a crop waits on, shown by the app's crop dialog. */
    var pending: Bitmap? by mutableStateOf(null)
        private set
    private var answer: CompletableDeferred<Bitmap?>? = null

    /** The cropped picture once the crop is confirmed, or null when it is cancelled. */
    suspend fun crop(bitmap: Bitmap): Bitmap? {
        val waiting = CompletableDeferred<Bitmap?>()
        answer = waiting
        pending = bitmap
        return waiting.await()
    }

    fun confirm() = finish(pending?.let {
        val side = minOf(it.width, it.height)
        // a picked picture may be a hardware bitmap: the crop is a software one that a canvas can draw
        Bitmap.createBitmap(it.copy(Bitmap.Config.ARGB_8888, false), (it.width - side) / 2, (it.height - side) / 2, side, side)
    })

    fun cancel() = finish(null)

    private fun finish(result: Bitmap?) {
        pending = null
        answer?.complete(result)
        answer = null
    }
}

@Composable
fun rememberAccessState(): AccessState = remember { AccessState() }
