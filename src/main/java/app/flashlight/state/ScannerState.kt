package app.flashlight.state

import android.content.Context
import androidx.compose.runtime.State
import app.history.DeviceCheck

/** The scanner's settings as the scan screen reads them, kept in the settings store. */
object ScannerState {
    /** Batch mode: scanning goes on after a result, and the results gather in a list. */
    val isBatchMode: Boolean get() = DeviceCheck.isBatchScanEnabled.value

    /** The camera setting; the scan screen binds the camera again when it changes. */
    val cameraSwitch: State<Boolean> get() = DeviceCheck.useBackCamera

    suspend fun setBatchMode(context: Context, enabled: Boolean) = DeviceCheck.setStateSuspend(DeviceCheck.batchScanKey, enabled)
}
