/*
 * Runs selectionStateSync inside an event scope opened on the given pointer scope.
 */
package text.selection.drag

import kotlin.jvm.internal.Ref
import pointer.PointerScope
import state.SelectionStateHolder

suspend fun selectionWait(stateRef: Ref.ObjectRef<SelectionState>, stateHolder: SelectionStateHolder, scope: PointerScope) {
    scope.withEventScope {
        selectionStateSync(stateRef, stateHolder, this)
    }
}
