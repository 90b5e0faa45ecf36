/*
 * Installs tap detection on the preview. run wraps the given states, frame and activity in a
 * PreviewTapHandler and hands it to detectTapGestures, which keeps suspending while the pointer
 * input is attached and calls the handler with the offset of each tap.
 */
package app.flashlight.ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

class PendingDragSuspend(
    val pendingState: MutableState<Any?>,
    val frame: e1.h_2,
    val scanState: MutableState<Any?>,
    val dragState: MutableState<Any?>,
    val activity: ComponentActivity,
    val callbackHolder: x1.i0_2,
    val torchState: MutableState<Any?>,
    val cacheState: MutableState<Any?>
) {
    suspend fun run(scope: PointerInputScope) {
        val tapHandler = PreviewTapHandler(
            pendingState,
            frame,
            scanState,
            dragState,
            activity,
            callbackHolder,
            torchState,
            cacheState
        )
        scope.detectTapGestures(onTap = tapHandler)
    }
}
