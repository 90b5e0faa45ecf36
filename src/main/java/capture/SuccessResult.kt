package capture

import android.graphics.Bitmap

/**
 * A successful screenshot.
 * @param bitmap Screenshot Bitmap
 */
public data class SuccessResult(
    val bitmap: Bitmap,
) : ImageResult() {

    /**
     * Prints as Success(data=...) using the Bitmap's own toString.
     */
    override fun toString(): String = "Success(data=$bitmap)"
}
