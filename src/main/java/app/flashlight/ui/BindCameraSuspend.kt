/*
 * Starts camera setup for the scanner screen without waiting for it: run hands the shared provider
 * future a CameraBindTask, which carries the screen's Compose states, a new BarcodeDecoder and the
 * main-thread executor, and the future runs that task once the provider is ready. holder.element
 * must already hold that future before run is called.
 */
package app.flashlight.ui

import androidx.activity.ComponentActivity
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.history.ScanResult
import app.scanner.BarcodeDecoder
import com.google.common.util.concurrent.ListenableFuture
import kotlin.jvm.internal.Ref

class BindCameraSuspend(
    private val activity: ComponentActivity,
    private val holder: Ref.ObjectRef<ListenableFuture<ProcessCameraProvider>>,
    private val lifecycleOwner: LifecycleOwner,
    private val previewView: PreviewView,
    private val cardState: MutableState<Any?>,
    private val resultsState: SnapshotStateList<ScanResult>,
    private val callbackHolder: x1.i0_2,
    private val pendingState: MutableState<Any?>,
    private val scanState: MutableState<Any?>,
    private val dragState: MutableState<Any?>,
    private val torchState: MutableState<Any?>,
    private val errorState: MutableState<Any?>
) {
    /**
     * Returns right after registering the listener. The binding itself happens later on the main
     * thread, or promptly if the future has already completed. Each call builds a new decoder and
     * a new task.
     */
    suspend fun run() {
        val baseExecutor = ContextCompat.getMainExecutor(activity)
        val resultSink = BarcodeDecoder()
        val baseRunnable = (CameraBindTask(
            holder = holder,
            lifecycleOwner = lifecycleOwner,
            previewView = previewView,
            resultSink = resultSink,
            cardState = cardState,
            activity = activity,
            resultsState = (resultsState),
            callbackHolder = (callbackHolder),
            pendingState = (pendingState),
            scanState = (scanState),
            dragState = (dragState),
            torchState = (torchState),
            mainExecutor = (baseExecutor),
            errorState = (errorState)
        ))

        // The camera is bound as soon as the provider future completes
        holder.element.addListener(baseRunnable, baseExecutor)
    }
}
