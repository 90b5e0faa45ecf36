/*
 * Writes a value into a shared MutableState, chosen by the index fixed at construction, so one
 * class serves as several no-argument callbacks. Indices 0, 1, 4, 5 and 6 write false, 2 and 3
 * write true, and 8 or any other index writes null. Index 7 flips the camera torch.
 * ScanResultContent uses indices 0 and 1 to set its note flag back to false.
 */
package app.invitations

import android.os.Bundle
import androidx.compose.runtime.MutableState
import app.analytics2.FirebaseAnalyticsHolder
import app.flashlight.ui.camera

class DialogStateSetter(
    private val state: MutableState<Any?>,
    private val index: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (index) {
            0 -> {
                val qrState = LocalQrState
                state.value = false
            }

            1 -> {
                val qrState = LocalQrState
                state.value = false
            }

            2 -> {
                // Only index 2 logs a Firebase Analytics event, and it does so before setting
                // state to true.
                FirebaseAnalyticsHolder.getAnalytics().logEvent("scan_result_addnote", Bundle())
                val qrState = LocalQrState
                state.value = true
            }

            3 -> state.value = true
            4 -> state.value = false
            5 -> {
                val defaultSearchEngines = SearchEngineComponents.googleEngines
                state.value = false
            }

            6 -> {
                val defaultSearchEngines = SearchEngineComponents.googleEngines
                state.value = false
            }

            7 -> {
                val launcher = camera
                // When camera is null, index 7 leaves state and the torch untouched.
                if (launcher != null) {
                    val current = launcher.cameraInfo.torchState.value!!
                    // The current torch value XOR 1 turns 1 into 0 and 0 into 1, so state holds an
                    // Int here, not a Boolean.
                    state.value = (current as Number).toInt() xor 1
                    // Torch state 1 means on: switch it off, otherwise switch it on
                    val torchState = launcher.cameraInfo.torchState.value
                    if (torchState == null || torchState != 1) {
                        launcher.cameraControl.enableTorch(true)
                    } else {
                        launcher.cameraControl.enableTorch(false)
                    }
                }
            }

            8 -> state.value = null
            else -> state.value = null
        }
    }
}
