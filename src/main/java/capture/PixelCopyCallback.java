/*
 * Turns the result code of an Android PixelCopy request into a single result for the adapter.
 * Success yields the target bitmap wrapped in SuccessResult; any other code yields an ErrorResult
 * with an exception describing the failure. Each finished copy makes exactly one invoke call.
 */
package capture;

import android.graphics.Bitmap;
import android.view.PixelCopy;

public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {
    public final CallbackAdapter callback;
    public final Bitmap bitmap;

    public PixelCopyCallback(CallbackAdapter callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public final void onPixelCopyFinished(int copyResult) {
        Bitmap bitmap = this.bitmap;
        CallbackAdapter callback = this.callback;
        // Codes follow PixelCopy: 0 is SUCCESS, 2 ERROR_TIMEOUT, 3 ERROR_SOURCE_NO_DATA, 4
        // ERROR_SOURCE_INVALID and 5 ERROR_DESTINATION_INVALID.
        if (copyResult != 0) {
            if (copyResult != 2) {
                if (copyResult != 3) {
                    if (copyResult != 4) {
                        if (copyResult != 5) {
                            // Every other code ends here, including ERROR_UNKNOWN (1) and any
                            // unlisted value; a code of 7 also gives this message.
                            callback.invoke(new ErrorResult(new Exception("The pixel copy request failed with an unknown error.")));
                            return;
                        } else {
                            callback.invoke(new ErrorResult(new Exception("The destination isn't a valid copy target. If the destination is a bitmap this can occur if the bitmap is too large for the hardware to copy to. It can also occur if the destination has been destroyed")));
                            return;
                        }
                    } else {
                        callback.invoke(new ErrorResult(new Exception("It is not possible to copy from the source. This can happen if the source is hardware-protected or destroyed.")));
                        return;
                    }
                } else {
                    callback.invoke(new ErrorResult(new Exception("The source has nothing to copy from. When the source is a Surface this means that no buffers have been queued yet. Wait for the source to produce a frame and try again.")));
                    return;
                }
            } else {
                callback.invoke(new ErrorResult(new Exception("A timeout occurred while trying to acquire a buffer from the source to copy from.")));
                return;
            }
        } else {
            // Only this path passes the bitmap on; on failure the callback receives an exception
            // and no bitmap.
            callback.invoke(new SuccessResult(bitmap));
            return;
        }
    }
}
