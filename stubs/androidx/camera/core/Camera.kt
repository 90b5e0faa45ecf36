// Stand-in for CameraX (not served here, and the camera is a device): the called members only. The
// camera "sees" a picture that a run or a test names with the system property `camera.picture` (a file
// path); its preview shows that picture and its analysis use case hands the analyzer frames made from it.
package androidx.camera.core

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.Image
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

class CameraSelector private constructor(val lensFacing: Int) {
    companion object {
        const val LENS_FACING_FRONT = 0
        const val LENS_FACING_BACK = 1

        @JvmField
        val DEFAULT_BACK_CAMERA = CameraSelector(LENS_FACING_BACK)

        @JvmField
        val DEFAULT_FRONT_CAMERA = CameraSelector(LENS_FACING_FRONT)
    }
}

/** The bound camera's state: its torch, 1 on and 0 off. */
class CameraInfo internal constructor() {
    val torchState = androidx.lifecycle.MutableLiveData(0)
}

/** Zoom and torch of the bound camera; the stand-in keeps what was asked. */
class CameraControl internal constructor(private val info: CameraInfo) {
    var zoomRatio = 1f
        private set

    fun setZoomRatio(ratio: Float) {
        zoomRatio = ratio
    }

    fun enableTorch(torch: Boolean) {
        info.torchState.value = if (torch) 1 else 0
    }
}

class Camera internal constructor(val selector: CameraSelector) {
    val cameraInfo = CameraInfo()
    val cameraControl = CameraControl(cameraInfo)
}

abstract class UseCase {
    internal open fun start(picture: Bitmap?) {}
    internal open fun stop() {}
}

class Preview private constructor() : UseCase() {
    fun interface SurfaceProvider {
        fun show(picture: Bitmap?)
    }

    private var provider: SurfaceProvider? = null

    fun setSurfaceProvider(provider: SurfaceProvider?) {
        this.provider = provider
    }

    override fun start(picture: Bitmap?) {
        provider?.show(picture)
    }

    class Builder {
        fun build() = Preview()
    }
}

interface ImageInfo {
    val rotationDegrees: Int
}

interface ImageProxy : AutoCloseable {
    val image: Image?
    val imageInfo: ImageInfo
    override fun close()
}

/** A camera frame: the named picture as an [Image]. */
class FrameImage(val bitmap: Bitmap) : Image() {
    override fun getFormat() = android.graphics.ImageFormat.FLEX_RGBA_8888
    override fun getWidth() = bitmap.width
    override fun getHeight() = bitmap.height
    override fun getTimestamp() = System.nanoTime()
    override fun getPlanes(): Array<Plane> = emptyArray()
    override fun getTransform() = 0
    override fun getScalingMode() = 0
    override fun close() {}
}

class ImageAnalysis private constructor(val backpressureStrategy: Int) : UseCase() {
    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    private var executor: Executor? = null
    private var analyzer: Analyzer? = null
    private var running = false
    private val handler = Handler(Looper.getMainLooper())

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.executor = executor
        this.analyzer = analyzer
    }

    // One frame at a time: the next frame comes a frame interval after the analyzer closes this one.
    // Each start begins a new chain of frames; a chain left from an earlier start ends.
    private var chain = 0

    private fun deliver(picture: Bitmap, of: Int) {
        if (!running || of != chain) return
        val frame = object : ImageProxy {
            override val image = FrameImage(picture)
            override val imageInfo = object : ImageInfo { override val rotationDegrees = 0 }
            private var closed = false
            override fun close() {
                if (closed) return
                closed = true
                handler.postDelayed({ deliver(picture, of) }, FRAME_INTERVAL_MS)
            }
        }
        executor?.execute { analyzer?.analyze(frame) }
    }

    override fun start(picture: Bitmap?) {
        running = true
        val of = ++chain
        if (picture != null) handler.post { deliver(picture, of) }
    }

    override fun stop() {
        running = false
    }

    class Builder {
        private var strategy = STRATEGY_KEEP_ONLY_LATEST
        fun setBackpressureStrategy(strategy: Int) = apply { this.strategy = strategy }
        fun build() = ImageAnalysis(strategy)
    }

    companion object {
        const val STRATEGY_KEEP_ONLY_LATEST = 0
        const val STRATEGY_BLOCK_PRODUCER = 1
        private const val FRAME_INTERVAL_MS = 100L
    }
}

/** The picture the stand-in camera sees: the file that the system property `camera.picture` names. */
internal fun cameraPicture(): Bitmap? = System.getProperty("camera.picture")?.let { BitmapFactory.decodeFile(it) }

internal fun startUseCase(useCase: UseCase, picture: Bitmap?) = useCase.start(picture)
internal fun stopUseCase(useCase: UseCase) = useCase.stop()
