// Stand-in for ML Kit's vision input (ML Kit's barcode decoder is native code that cannot load on the
// JVM): an upright picture for the barcode scanner stand-in, which decodes with ZXing.
package com.google.mlkit.vision.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.Image
import android.net.Uri
import androidx.camera.core.FrameImage
import java.io.IOException

class InputImage private constructor(val bitmap: Bitmap) {
    companion object {
        @JvmStatic
        fun fromBitmap(bitmap: Bitmap, rotationDegrees: Int): InputImage =
            if (rotationDegrees == 0) InputImage(bitmap)
            else InputImage(Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(rotationDegrees.toFloat()) }, true))

        /** A camera frame; only the stand-in camera's frames carry a picture. */
        @JvmStatic
        fun fromMediaImage(image: Image, rotationDegrees: Int): InputImage =
            fromBitmap((image as? FrameImage)?.bitmap ?: throw IllegalArgumentException("not a camera frame"), rotationDegrees)

        @JvmStatic
        @Throws(IOException::class)
        fun fromFilePath(context: Context, uri: Uri): InputImage {
            val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            return InputImage(bitmap ?: throw java.io.IOException("cannot read an image from $uri"))
        }
    }
}
