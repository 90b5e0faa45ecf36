/*
 * A single callback writes one MutableState according to index. Index 0 stores false and ignores
 * the argument. Index 1 stores the pixel size of a LayoutCoordinates argument and fails on other
 * types. Any other index stores the argument as is.
 */
package app.flashlight.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

class StateUpdater(private val state: MutableState<Any?>, private val index: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (this.index) {
            0 -> {
                state.value = false
            }

            1 -> {
                // Remembers the measured size of the laid out element
                val size = (value as LayoutCoordinates).size
                state.value = size
            }

            else -> {
                state.value = value
            }
        }
    }
}
