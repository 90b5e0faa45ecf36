/*
 * Tracks one gesture from the first press until every pointer is up, keeping the shared
 * SelectionState current for the drag handler. It replaces the state object, records the first
 * pointer, and then counts presses and releases on every event. It also records the peak pointer
 * count and updates currentPosition from the followed pointer. When the gesture ends, a drag is
 * reported as finished to the rectangle controller.
 */
package text.selection.drag

import editor.RectSelectionController
import editor.ZoomController
import gestures.awaitDown
import kotlin.jvm.internal.Ref
import pointer.EventPass
import pointer.EventScope
import pointer.PointerChange
import pointer.pointerIdsEqual
import pointer.wentDown
import pointer.wentUp
import runtime.MutableValueHolder
import state.SelectionStateHolder

suspend fun selectionStateSync(
    stateRef: Ref.ObjectRef<SelectionState>,
    stateHolder: SelectionStateHolder,
    scope: EventScope
) {
    // A new SelectionState object replaces the previous gesture's state before the first press is
    // awaited.
    stateRef.element = SelectionState()

    val await = awaitDown(scope)

    stateRef.element.apply {
        pointerId = await.id
        downPosition = await.position
        pointerCount = 1
        maxPointerCount = 1
    }

    while (stateRef.element.pointerCount > 0) {
        // Events are read in the Initial pass, so this state is updated before handlers that read
        // in later passes.
        val awaitPointerEvent = scope.awaitEvent(EventPass.Initial)
        var pointer: PointerChange? = null

        for (change in awaitPointerEvent.changes) {
            if (wentDown(change)) {
                // For example, an event with one pointer going down moves the count from 1 to 2,
                // and the outer loop ends when the count returns to 0.
                stateRef.element.pointerCount++
            } else if (wentUp(change)) {
                stateRef.element.pointerCount--
            }

            stateRef.element.maxPointerCount = Math.max(
                stateRef.element.maxPointerCount,
                stateRef.element.pointerCount
            )

            if (pointerIdsEqual(
                    change.id,
                    stateRef.element.pointerId
                )
            ) {
                pointer = change
            }
        }

        // the tracked pointer is gone: follow the first one still pressed
        if (pointer == null) {
            for (change in awaitPointerEvent.changes) {
                if (change.pressed) {
                    pointer = change
                    break
                }
            }
        }

        if (pointer != null) {
            stateRef.element.apply {
                currentPosition = pointer.position

                if (!pointerIdsEqual(
                        pointerId,
                        pointer.id
                    )
                ) {
                    // When the followed pointer switches, lastPosition jumps to the new position,
                    // so the drag handler sees no jump between fingers.
                    lastPosition = currentPosition
                    pointerId = pointer.id
                }
            }
        }
    }

    val state = stateRef.element

    if (state.isDragging) {
        ((stateHolder.dragState as MutableValueHolder).value as RectSelectionController).onDragEnd.invoke(null)
    }

    if (stateRef.element.isZooming) {
        val delegate = stateHolder.zoomState as MutableValueHolder
        // fails when no zoom controller is present
        delegate.value as ZoomController
    }
}
