/*
 * Bridges several one-argument callbacks and an OkHttp callback through one class, with kind
 * choosing what invoke does and the casts applied to first and second. For an enqueued call,
 * onResponse and onFailure resume the continuation in second, while kind 3 and above cancels the
 * Call in first when a Throwable arrives. Kind 0 publishes an image result into a FrameCopyState
 * and then resumes a continuation.
 */
package capture

import androidx.compose.runtime.MutableState
import color.myColorOf
import im.fdx.qrcode.ui.custom.MyColor
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * One-argument callback that also serves as an OkHttp [Callback] resuming a
 * continuation; [kind] selects what [invoke] does.
 */
class CallbackAdapter(
    private val first: Any?,
    private val kind: Int,
    private val second: Any?,
) : (Any?) -> Any?, Callback {

    /**
     * The response is handed to the continuation unread; closing it is left to whoever resumes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onResponse(call: Call, response: Response) {
        (second as CancellableContinuation<Response>).resume(response)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val imageResult = o as ImageResult
                val frameState = first as FrameCopyState
                frameState.imageState.value = imageResult
                // The bitmap state is written only on success, so an ErrorResult keeps the
                // previous bitmap while the image state still changes.
                if (imageResult is SuccessResult) {
                    val bitmap = imageResult.bitmap
                    frameState.bitmapState.value = bitmap
                }
                (second as Continuation<Unit>).resume(Unit)
                return Unit
            }
            // Passes the captured value, then the incoming one, to the captured object's d.
            1 -> {
                val other = o as hb.d_2
                val merger = first as Ib.p_2
                val current = second as hb.d_2
                merger.d(current, other)
                return Unit
            }
            // The dialog state is reset to false before the color is delivered.
            2 -> {
                val value = (o as e1.v_2).a
                (second as MutableState<Any?>).value = false
                val color = myColorOf(value)
                (first as (MyColor) -> Any?).invoke(color)
                return Unit
            }
            else -> {
                // Any kind from 3 upward lands here, and the argument must be a Throwable or the
                // cast fails.
                o as Throwable
                try {
                    (first as Call).cancel()
                } catch (e: Throwable) {
                }
                return Unit
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFailure(call: Call, e: IOException) {
        // A cancelled call does not resume the continuation here; that case is left to the cancel
        // path.
        if (!call.isCanceled()) {
            (second as CancellableContinuation<Response>).resumeWithException(e)
        }
    }
}
