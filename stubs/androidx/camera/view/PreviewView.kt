// Stand-in for CameraX's PreviewView (see androidx/camera/core/Camera.kt): shows what the stand-in camera
// sees.
package androidx.camera.view

import android.content.Context
import android.graphics.Bitmap
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.camera.core.Preview

class PreviewView(context: Context) : FrameLayout(context) {
    private val picture = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    init {
        addView(picture, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** The picture shown, or null before the camera runs. */
    var bitmap: Bitmap? = null
        private set

    val surfaceProvider = Preview.SurfaceProvider { shown ->
        bitmap = shown
        picture.setImageBitmap(shown)
    }
}
