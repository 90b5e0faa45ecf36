/*
 * Handles each transform-gesture event for a rectangular selection that is either dragged or
 * pinch-zoomed. On the first event of a gesture, the pointer count in the shared SelectionState
 * picks the mode. One pointer starts a drag on the handle near the press, or a move of the whole
 * rectangle. More than one pointer anchors a pinch at the centroid. Later events resize or move
 * the rectangle starting from the drag's start rect, or multiply the zoom matrix by a scale about
 * the centroid. Drag positions come from the state that selectionStateSync keeps current.
 */
package text.selection.drag

import editor.HandleDrag
import editor.RectSelectionController
import editor.SelectionAnchors
import editor.ZoomController
import geometry.Bounds
import geometry.Position
import graphics.TransformMatrix
import kotlin.jvm.internal.Ref
import runtime.MutableValueHolder
import runtime.ValueHolder
import state.SelectionStateHolder
import transform.copyMatrix
import ui.offsetOf
import util.roundToIntOffset

class DragSelectionHandler(
    val stateRef: Ref.ObjectRef<SelectionState>,
    val stateHolder: SelectionStateHolder
) : (Position, Position, Float, Float) -> Unit {
    override fun invoke(
        centroid: Position,
        pan: Position,
        value: Float,
        scaleY: Float
    ) {
        val state = stateRef.element
        val isDragging = state.isDragging
        // selectionResultDelegate holds the zoom controller and selectionToolbar holds the
        // rectangle controller. Either cast throws if the holder is of another type.
        val selectionResultDelegate: ValueHolder = stateHolder.zoomState as MutableValueHolder
        val selectionToolbar: ValueHolder = stateHolder.dragState as MutableValueHolder

        // This handler sets isDragging or isZooming. Once either is set, later events skip this
        // start-up block.
        if (!isDragging && !state.isZooming) {
            // A pointer count of zero starts neither mode, so nothing changes for that event.
            val pointerCount = state.pointerCount
            if (pointerCount == 1) {
                val controller = selectionToolbar.value as RectSelectionController
                val x = Position.x(stateRef.element.downPosition)
                val y = Position.y(stateRef.element.downPosition)
                // The press is mapped through the view matrix into the same space as selectionRect
                // and its handles.
                val touch = TransformMatrix.map(
                    offsetOf(x, y),
                    (controller.viewTransform.matrixState.value as TransformMatrix).values
                )

                // first handle whose position lies within the touch radius of the press
                val rect = controller.selectionRect
                val anchor = controller.handleAnchors.firstOrNull { candidate ->
                    val anchorX = rect.width() * Position.x(candidate.packedValue) + rect.left
                    // Anchors are fractions of the rectangle. Anchor (1, 0.5) on a rect from (0,
                    // 0) to (200, 100) lands at (200, 50).
                    val anchorY = rect.height() * Position.y(candidate.packedValue) + rect.top
                    val delta = Position.minus(offsetOf(anchorX, anchorY), touch)
                    // Unpacks the two float halves of the packed difference: x is in the high 32
                    // bits and y is in the low 32 bits.
                    val dx = Float.fromBits((delta shr 32).toInt())
                    val dy = Float.fromBits((delta and 0xffffffffL).toInt())
                    // Squared distance is compared with the squared radius, so a point exactly on
                    // the radius counts as a hit.
                    dy * dy + dx * dx <= controller.touchRadiusSquared
                }

                // If no handle is hit, a press inside the rectangle moves the whole rectangle. A
                // press outside both reports no drag start.
                val handle: Position? = anchor
                    ?: if (rect.contains(touch)) Position(SelectionAnchors.MOVE_ANCHOR) else null

                if (handle != null) {
                    controller.onDragStart.invoke(HandleDrag(handle.packedValue, touch, rect))
                }

                // isDragging is set even when no handle matched, so this start-up block does not
                // run again for the gesture.
                val dragState = stateRef.element
                dragState.lastPosition = dragState.downPosition
                dragState.isDragging = true
            } else if (pointerCount > 1) {
                val toolbar = selectionResultDelegate.value as ZoomController
                val x = Position.x(centroid.packedValue)
                val y = Position.y(centroid.packedValue)
                // The pinch is anchored at the centroid of the first event that has more than one
                // pointer.
                toolbar.pinchState.anchor = offsetOf(x, y)
                stateRef.element.isZooming = true
            }
        }

        val current = stateRef.element
        if (current.isDragging) {
            val controller = selectionToolbar.value as RectSelectionController

            val panX = Position.x(stateRef.element.currentPosition) - Position.x(stateRef.element.lastPosition)
            val panY = Position.y(stateRef.element.currentPosition) - Position.y(stateRef.element.lastPosition)
            val dragX = Position.x(stateRef.element.currentPosition)
            val dragY = Position.y(stateRef.element.currentPosition)
            val pointerCount = stateRef.element.pointerCount

            val selectorHandleAnchor = offsetOf(panX, panY)

            val dragPosition = offsetOf(dragX, dragY)

            // Without an active drag the rectangle stays as it is, but lastPosition still advances
            // below.
            val activeDrag = controller.activeDrag
            if (activeDrag != null) {
                // The total offset since the drag start is measured in view space and converted to
                // whole-number x and y.
                val rounded = roundToIntOffset(
                    Position.minus(
                        TransformMatrix.map(
                            dragPosition,
                            (controller.viewTransform.matrixState.value as TransformMatrix).values
                        ),
                        activeDrag.startPosition
                    )
                )
                val moved = offsetOf((rounded shr 32).toInt().toFloat(), (rounded and 0xffffffffL).toInt().toFloat())
                val handle = activeDrag.handle
                val startRect = activeDrag.startRect

                val newRect: Bounds
                // A handle coordinate of 1 moves the right or bottom edge, and 0 moves the left or
                // top edge. Any other value, such as 0.5, keeps that axis fixed. Handle (1, 0.5)
                // with a move of (20, 15) widens the rect by 20 and leaves the height as it was.
                if (!Position.areEqual(handle, SelectionAnchors.MOVE_ANCHOR)) {
                    // move only the edges the grabbed handle sits on
                    val moveX = Position.x(moved)
                    val moveY = Position.y(moved)

                    var top = startRect.top
                    var bottom = startRect.bottom
                    if (Position.y(handle) == 1.0f) {
                        bottom += moveY
                    } else if (Position.y(handle) == 0.0f) {
                        top += moveY
                    }

                    var left = startRect.left
                    var right = startRect.right
                    if (Position.x(handle) == 1.0f) {
                        right += moveX
                    } else if (Position.x(handle) == 0.0f) {
                        left += moveX
                    }

                    // An edge dragged past the opposite edge swaps with it. For example, left 100
                    // and right 50 become 50..100.
                    if (left > right) {
                        val swap = right
                        right = left
                        left = swap
                    }
                    if (top > bottom) {
                        val swap = bottom
                        bottom = top
                        top = swap
                    }
                    newRect = Bounds(left, top, right, bottom)
                } else {
                    // The move anchor translates the whole start rect, so its size stays the same.
                    newRect = startRect.translate(moved)
                }

                // Each event recomputes from startRect and the total movement, so rounding does
                // not accumulate across events.
                controller.onRectChange.invoke(newRect)
            }

            stateRef.element.lastPosition = stateRef.element.currentPosition
        } else if (current.isZooming && value != 1.0f) {
            val zoomController = selectionResultDelegate.value as ZoomController
            val pivot = offsetOf(
                Position.x(centroid.packedValue),
                Position.y(centroid.packedValue)
            )
            val transformState = zoomController.transformState

            // The step combines the centroid's move since the last event with a scale about the
            // current centroid: translate to the pivot, scale, then translate back.
            val step = TransformMatrix.create()
            TransformMatrix.translate(
                Position.x(pivot) - Position.x(transformState.lastCentroid),
                Position.y(pivot) - Position.y(transformState.lastCentroid),
                0f,
                step
            )
            TransformMatrix.translate(Position.x(pivot), Position.y(pivot), 0f, step)
            TransformMatrix.scale(value, value, 1.0f, step)
            TransformMatrix.translate(-Position.x(pivot), -Position.y(pivot), 0f, step)

            // The current matrix is copied, multiplied by the step and stored. lastCentroid is
            // then updated so the next event pans only by its own movement.
            val updated = copyMatrix(transformState.matrixValues())
            TransformMatrix.multiply(updated, step)
            transformState.updateMatrix(updated)
            transformState.lastCentroid = pivot
        }
    }
}
