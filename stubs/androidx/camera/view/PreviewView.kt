// Stand-in for CameraX's PreviewView (see androidx/camera/core/Camera.kt): shows what the stand-in camera
// sees.
package androidx.camera.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.camera.core.Preview
import androidx.camera.view.transform.OutputTransform

class PreviewView(context: Context) : FrameLayout(context) {
    private val picture = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    init {
        addView(picture, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** The picture shown, or null before the camera runs. */
    var bitmap: Bitmap? = null
        private set

    /** Where the picture's points show in this view (it fills the view, centred and cropped), or null before it shows. */
    val outputTransform: OutputTransform?
        get() {
            val shown = bitmap ?: return null
            if (width == 0 || height == 0) return null
            val scale = maxOf(width.toFloat() / shown.width, height.toFloat() / shown.height)
            return OutputTransform(Matrix().apply {
                setScale(scale, scale)
                postTranslate((width - shown.width * scale) / 2, (height - shown.height * scale) / 2)
            })
        }

    val surfaceProvider = Preview.SurfaceProvider { shown ->
        bitmap = shown
        picture.setImageBitmap(shown)
    }
}
