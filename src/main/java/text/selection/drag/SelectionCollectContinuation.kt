/*
 * Runs tap detection in the drag scope with two SelectionCollector callbacks over the same state:
 * index 0 first, null in between, and index 1 last.
 */
package text.selection.drag

import gestures.detectTaps
import kotlin.jvm.internal.Ref
import pointer.PointerScope
import state.SelectionStateHolder

suspend fun selectionCollectContinuation(
    stateHolder: SelectionStateHolder,
    stateRef: Ref.ObjectRef<SelectionState>,
    dragScope: PointerScope
) {
    detectTaps(
        dragScope,
        SelectionCollector(stateHolder, stateRef, 0),
        null,
        SelectionCollector(stateHolder, stateRef, 1)
    )
}
