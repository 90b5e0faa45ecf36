/*
 * Repeats selectionWait for every gesture in the scope, reusing the same state reference and
 * holder each time.
 */
package text.selection.drag

import kotlin.jvm.internal.Ref
import pointer.PointerScope
import state.SelectionStateHolder
import ui.repeatGestures

suspend fun selectionHandle(scope: PointerScope, stateHolder: SelectionStateHolder, stateRef: Ref.ObjectRef<SelectionState>) {
    repeatGestures(scope) {
        selectionWait(stateRef, stateHolder, this)
    }
}
