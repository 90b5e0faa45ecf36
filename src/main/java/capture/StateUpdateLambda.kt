/*
 * Writes each incoming callback argument, or a value derived from it, into one captured
 * MutableState, with kind choosing the cast. Most kinds store a TextFieldValue or an IntSize
 * as-is. Others store layout bounds, the current offerings or a zoom ratio, or always reset the
 * state to false. Every kind returns Unit.
 */
package capture

import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntSize
import app.flashlight.ui.camera
import com.revenuecat.purchases.Offerings

/**
 * One-argument callback that writes its argument (or a value derived from it)
 * into [delegate]; [kind] selects the conversion.
 */
class StateUpdateLambda(private val delegate: MutableState<*>, private val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // The cast is unchecked, so the state's real type must accept what the chosen kind writes;
        // a mismatch surfaces only when the value is read.
        val state = delegate as MutableState<Any?>
        when (kind) {
            0 -> {
                val coordinates = o as LayoutCoordinates
                // On API 26 and above the window bounds are read directly.
                state.value = if (Build.VERSION.SDK_INT >= 26) {
                    coordinates.boundsInWindow()
                } else {
                    // Below API 26, the bounds are measured relative to the root coordinates with
                    // clipping on, giving window-relative bounds as well.
                    coordinates.findRootCoordinates().localBoundingBoxOf(coordinates, true)
                }
            }
            1 -> state.value = o as IntSize
            2 -> state.value = o as TextFieldValue
            3 -> state.value = o as TextFieldValue
            4 -> state.value = o as TextFieldValue
            5 -> {
                val isAllDay = o as Boolean
                state.value = isAllDay
            }
            6 -> state.value = o as TextFieldValue
            7 -> state.value = o as TextFieldValue
            8 -> state.value = o as TextFieldValue
            9 -> state.value = o as TextFieldValue
            10 -> state.value = o as TextFieldValue
            11 -> state.value = o as TextFieldValue
            12 -> state.value = o as TextFieldValue
            13 -> state.value = o as TextFieldValue
            14 -> state.value = o as TextFieldValue
            15 -> state.value = o as TextFieldValue
            16 -> state.value = o as TextFieldValue
            17 -> state.value = o as TextFieldValue
            18 -> state.value = o as TextFieldValue
            19 -> state.value = o as TextFieldValue
            20 -> state.value = o as TextFieldValue
            21 -> state.value = o as TextFieldValue
            22 -> {
                // The Int is only type-checked, and any number resets the flag to false.
                o as Int
                state.value = false
            }
            23 -> state.value = o as TextFieldValue
            24 -> state.value = o as TextFieldValue
            // Only the current offering is stored, not the whole Offerings object.
            25 -> state.value = (o as Offerings).current
            26 -> state.value = o as TextFieldValue
            27 -> state.value = o as IntSize
            28 -> {
                val zoomLevel = o as Float
                state.value = zoomLevel
                // forward the new value to the camera, if one is bound
                val controller = camera
                // Without a bound camera the zoom is still stored, so the state and the camera can
                // differ until one is bound.
                if (controller != null) {
                    controller.cameraControl.setZoomRatio(zoomLevel)
                }
            }
            else -> {
                // Kinds 29 and above store false whatever Boolean arrives, so true also becomes
                // false.
                o as Boolean
                state.value = false
            }
        }
        return Unit
    }
}
