/*
 * Runs one transform gesture in the pointer scope, passing each update to a DragSelectionHandler
 * that shares the state reference and holder.
 */
package text.selection.drag

import gestures.TransformGestureBlock
import kotlin.jvm.internal.Ref
import pointer.PointerScope
import state.SelectionStateHolder
import ui.runGesture

suspend fun dragSelectionLaunch(scope: PointerScope, stateHolder: SelectionStateHolder, stateRef: Ref.ObjectRef<SelectionState>) {
    val handler = DragSelectionHandler(stateRef, stateHolder)
    runGesture(
        scope,
        TransformGestureBlock(handler, null)
    )
}
