// Stand-in for CameraX's coordinate transforms (see androidx/camera/core/Camera.kt): each output (a frame
// handed to the analyzer, the preview) maps the points of the picture that the stand-in camera sees into its
// own coordinates, and a CoordinateTransform carries points from one output to another.
package androidx.camera.view.transform

import android.graphics.Matrix
import android.graphics.RectF
import androidx.camera.core.ImageProxy

/** [matrix] maps the camera's picture into this output's coordinates. */
class OutputTransform internal constructor(val matrix: Matrix)

class ImageProxyTransformFactory {
    /** The frame's coordinates are those of the picture turned upright by its rotation degrees. */
    var isUsingRotationDegrees = false

    fun getOutputTransform(imageProxy: ImageProxy): OutputTransform {
        val matrix = Matrix()
        val image = imageProxy.image
        if (isUsingRotationDegrees && image != null) {
            matrix.setRotate(imageProxy.imageInfo.rotationDegrees.toFloat())
            val bounds = RectF(0f, 0f, image.width.toFloat(), image.height.toFloat()).also { matrix.mapRect(it) }
            matrix.postTranslate(-bounds.left, -bounds.top)
        }
        return OutputTransform(matrix)
    }
}

class CoordinateTransform(source: OutputTransform, target: OutputTransform) {
    private val matrix = Matrix().apply {
        source.matrix.invert(this)
        postConcat(target.matrix)
    }

    fun mapRect(rect: RectF) {
        matrix.mapRect(rect)
    }
}
