/*
 * Receives tap positions from the tap detector. Both index branches do the same reads: the tap
 * holder's value cast to TapController, the tap's x and y, and the gesture's highest pointer count
 * from the shared state. A holder of another type makes the cast throw.
 */
package text.selection.drag

import geometry.Position
import kotlin.jvm.internal.Ref
import runtime.MutableValueHolder
import state.SelectionStateHolder

// index tells which of the two tap callbacks this instance serves
class SelectionCollector(
    val stateHolder: SelectionStateHolder,
    val stateRef: Ref.ObjectRef<SelectionState>,
    val index: Int
) : (Position) -> Unit {
    override fun invoke(offset: Position) {
        if (index == 0) {
            val controller = (stateHolder.tapState as MutableValueHolder).value as TapController

            val x = Position.x(offset.packedValue)
            val y = Position.y(offset.packedValue)

            val flags = stateRef.element.maxPointerCount
        } else {
            val controller = (stateHolder.tapState as MutableValueHolder).value as TapController

            val x = Position.x(offset.packedValue)
            val y = Position.y(offset.packedValue)

            val flags = stateRef.element.maxPointerCount
        }
    }
}
