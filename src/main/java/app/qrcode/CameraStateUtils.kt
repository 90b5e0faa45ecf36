/*
 * Provides a Compose alert dialog and a helper that reduces a list of camera state callbacks to
 * one callback. The dialog shows only while the caller's flag is set and a Boolean in
 * DeviceCheck's preferences store is false. Because the stored value is read as state, the dialog
 * goes away on recomposition once that value becomes true.
 */
package app.qrcode

import android.content.Context
import android.hardware.camera2.CameraDevice
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import camera.ComboStateCallback
import camera.NoOpStateCallback
import kotlinx.coroutines.flow.map
import app.history.DeviceCheck
import im.fdx.qrcode.MyApp
import java.util.ArrayList

object CameraStateUtils {
    /**
     * 权限请求对话框：仅当 [show] 为 true 且设置中尚未记录权限时显示
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ShowPermissionDialog(
        show: Boolean,
        onDismiss: (Boolean) -> Unit,
        onExpand: () -> Unit,
    ) {
        val permissionKey = DeviceCheck.FINISHED_KEY
        // A missing key counts as false, and false is also used until the store emits its first
        // value.
        val hasPermission = DeviceCheck.dataStore(MyApp.instance).data
            .map { it[permissionKey] ?: false }
            .collectAsState(false)
            .value
        val context: Context = LocalContext.current
        val coroutineScope = rememberCoroutineScope()
        if (show && !hasPermission) {
            // This is remembered per onDismiss, so the same lambda is reused across
            // recompositions, and dismissing always reports false.
            val dismissRequest = remember(onDismiss) { { onDismiss(false) } }
            BasicAlertDialog(
                onDismissRequest = dismissRequest,
            ) {
                // The button only calls onExpand, so the dialog stays open until show turns false
                // or the stored value turns true.
                Button(onClick = onExpand) {
                    Text(text = stringResource(android.R.string.ok))
                }
            }
        }
    }

    /**
     * 把多个 CameraDevice.StateCallback 合并为一个
     */
    fun combineCallbacks(callbacks: ArrayList<CameraDevice.StateCallback>): CameraDevice.StateCallback {
        // An empty list gives a NoOpStateCallback rather than null, and a single element is
        // returned unwrapped. Two or more callbacks go into a ComboStateCallback built from the
        // list.
        return when {
            callbacks.isEmpty() -> NoOpStateCallback()
            callbacks.size == 1 -> callbacks[0]
            else -> ComboStateCallback(callbacks)
        }
    }
}
