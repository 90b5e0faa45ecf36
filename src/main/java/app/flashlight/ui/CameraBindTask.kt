/*
 * Turns a ready camera provider into a live scanner. One Runnable picks a lens, builds a preview
 * wired to the PreviewView, and builds an image analysis stream with a 4:3 resolution strategy
 * that feeds a FrameAnalyzer. It then rebinds both to the lifecycle owner and observes the torch
 * state. It expects to run after the provider future has completed, and the analyzer gets the same
 * executor, so frames are analysed on the main thread.
 */
package app.flashlight.ui

import androidx.activity.ComponentActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LifecycleOwner
import app.history.ScanResult
import app.history.useBackCamera
import app.scanner.BarcodeDecoder
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref

/**
 * Binds the preview and the barcode analysis use cases once the camera provider is ready.
 */
class CameraBindTask(
    val holder: Ref.ObjectRef<ListenableFuture<ProcessCameraProvider>>,
    val lifecycleOwner: LifecycleOwner,
    val previewView: PreviewView,
    val resultSink: BarcodeDecoder,
    val cardState: MutableState<Any?>,
    val activity: ComponentActivity,
    val resultsState: SnapshotStateList<ScanResult>,
    val callbackHolder: x1.i0_2,
    val pendingState: MutableState<Any?>,
    val scanState: MutableState<Any?>,
    val dragState: MutableState<Any?>,
    val torchState: MutableState<Any?>,
    val mainExecutor: Executor,
    val errorState: MutableState<Any?>
) : Runnable {
    override fun run() {
        // get does not block here because the task runs as the future's listener; if the future
        // failed, get throws.
        val cameraProvider = holder.element.get()
        val resolutionSelector = ResolutionSelector.Builder()
            .setAspectRatioStrategy(AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY)
            .build()
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(previewView.surfaceProvider)
        val cameraInfos = cameraProvider.availableCameraInfos
        // If no camera is reported, nothing is bound, so the preview stays empty and boundCamera
        // keeps its earlier value.
        if (cameraInfos.isNotEmpty()) {
            // With a single camera it is used as is; otherwise the saved lens preference decides
            val cameraSelector = if (cameraInfos.size == 1) {
                cameraInfos[0].cameraSelector
            } else if (useBackCamera.value) {
                CameraSelector.DEFAULT_BACK_CAMERA
            } else {
                CameraSelector.DEFAULT_FRONT_CAMERA
            }
            val imageAnalysis = ImageAnalysis.Builder()
                .setResolutionSelector(resolutionSelector)
                .build()
            val analyzer = FrameAnalyzer(
                resultSink,
                cardState,
                activity,
                resultsState,
                callbackHolder,
                pendingState,
                scanState,
                dragState,
                torchState
            )
            imageAnalysis.setAnalyzer(mainExecutor, analyzer)
            // Clearing earlier use cases first makes a repeated run replace the old binding
            // instead of adding to it.
            cameraProvider.unbindAll()
            boundCamera = cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, preview, imageAnalysis)
            // Torch changes reach TorchStateObserver only while the lifecycle owner is active.
            boundCamera?.cameraInfo?.torchState?.observe(lifecycleOwner, TorchStateObserver(errorState))
        }
    }
}
