/*
 * Handles a tab tap. It marks the tab as selected, launches a coroutine that animates offsetX to
 * the index times the packed width, and calls onSelect without waiting for the animation.
 */
package cropper

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TabSelectAction(
    val tabIndex: Int,
    val scope: CoroutineScope,
    val onSelect: (Int, String) -> Unit,
    val tab: String,
    val selectedIndex: MutableState<Int>,
    val offsetX: Animatable<Float, AnimationVector1D>,
    val size: MutableState<R1.j>,
) : () -> Unit {

    override fun invoke() {
        selectedIndex.value = tabIndex
        scope.launch {
            // width part of the packed size
            val sizeX = (size.value.a shr 32).toInt()
            // With a width of 120, tab 2 animates to 240. The index is read inside the coroutine,
            // so another tap before it runs can change the target.
            val destination = selectedIndex.value * sizeX
            offsetX.animateTo(destination.toFloat())
        }
        onSelect(tabIndex, tab)
    }
}
