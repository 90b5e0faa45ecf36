/*
 * Each time the owner reaches STARTED, waits 100 ms and then applies two settings to camera. The
 * torch is on only when flashlightState is 1, and the zoom ratio comes from zoomState. Nothing is
 * applied while camera is null.
 */
package app.flashlight.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.delay

suspend fun LifecycleCameraSync(
    lifecycleOwner: LifecycleOwner,
    zoomState: MutableState<Number>,
    flashlightState: MutableState<Number>
) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        val result = lifecycleOwner.lifecycle.currentState.name + zoomState.value.toFloat()
        delay(100)
        camera?.cameraControl?.enableTorch(flashlightState.value.toInt() == 1)
        camera?.cameraControl?.setZoomRatio(zoomState.value.toFloat())
    }
}
