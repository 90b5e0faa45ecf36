/*
 * Builds a CursorAnchorInfo from the editor's text value, layout, offset mapping and clip
 * rectangle, then sends it to the input method manager of the host view. Callers set the nullable
 * fields and the include flags first. updateCursorAnchorInfo returns without doing anything unless
 * the input method is active for the view and all five nullable fields are set. The builder, the
 * matrix array and the Matrix are reused across calls. After a successful send, needsRefresh is
 * cleared.
 */
package text.input.cursor

import android.graphics.Matrix
import android.os.Build
import android.view.View
import android.view.inputmethod.CursorAnchorInfo
import geometry.Bounds
import graphics.TransformMatrix
import graphics.setFrom
import textfield.FieldValue
import textfield.OffsetMapper
import textlayout.LayoutResult
import textlayout.TextSpan
import textstyle.Direction
import ui.textRange
import util.clamp
import util.containsInclusive

class CursorAnchorUpdater(
    val editorState: EditorState,
    val viewWrapper: ViewWrapper,
) {
    val lock = Any()

    /**
     * Reused on every update; reset() below clears the data from the previous call before new
     * values are set.
     */
    val anchorInfoBuilder = CursorAnchorInfo.Builder()
    /**
     * Scratch transform that is reset to identity on each update, filled with the screen mapping
     * and the cursorRect shift, then copied into transformMatrix.
     */
    val matrixValues = TransformMatrix.create()
    val transformMatrix = Matrix()

    var textFieldValue: FieldValue? = null
    var textLayout: LayoutResult? = null
    var offsetMapping: OffsetMapper? = null
    /**
     * Compared directly against layout cursor and character boxes to decide what is visible, so it
     * must be in the same coordinates as the layout.
     */
    var clipRect: Bounds? = null

    // update mode
    var includeInsertionMarker = false
    /**
     * Together with includeInsertionMarker, these flags choose which optional sections each update
     * adds. All of them start false.
     */
    var includeCharacterBounds = false
    var includeEditorBounds = false
    var includeLineBounds = false

    /**
     * Its negated left and top are applied as a translation in the matrix, and the same rectangle
     * is reported as the editor bounds.
     */
    var cursorRect: Bounds? = null

    var updatePending = false
    /**
     * Cleared only at the end of a completed update, so any early return leaves it unchanged.
     */
    var needsRefresh = false

    fun updateCursorAnchorInfo() {
        val viewWrapper = viewWrapper

        val inputMethodManager = viewWrapper.inputMethodManager()
        val hostView = viewWrapper.androidView as View

        // Nothing is built while the input method is not serving this view.
        if (!inputMethodManager.isActive(hostView)) return
        if (textFieldValue == null
            || offsetMapping == null
            || textLayout == null
            || clipRect == null
            || cursorRect == null
        ) return

        val matrixValues = matrixValues
        // Resetting to identity stops the previous call's transform from being compounded into
        // this one.
        TransformMatrix.reset(matrixValues)

        // When the field's coordinates are missing or detached, the screen mapping is skipped and
        // the matrix holds only the translation.
        val editorCoordinates = editorState.fieldState.layoutCoordinates.value?.takeIf { it.isAttached() }

        editorCoordinates?.transformToScreen(matrixValues)

        TransformMatrix.translate(
            -(cursorRect!!.left),
            -(cursorRect!!.top),
            0f,
            matrixValues
        )

        setFrom(transformMatrix, matrixValues)

        val textFieldValue = textFieldValue!!
        val offsetMapping = offsetMapping!!
        val textLayoutResult = textLayout!!

        val clipRect = clipRect!!
        val editorBounds = cursorRect!!

        val builder = anchorInfoBuilder
        builder.reset()
        builder.setMatrix(transformMatrix)

        val selectionRange = textFieldValue.selection
        // The selection is packed, and min/max order its ends, so a backward selection still gives
        // start <= end.
        val selectionStart = TextSpan.min(selectionRange)
        val selectionEnd = TextSpan.max(selectionRange)
        builder.setSelectionRange(selectionStart, selectionEnd)

        val composition = textFieldValue.composition

        // -1 stands for no composition and fails the compositionStart >= 0 test below, so no
        // composing text is reported.
        val compositionStart = composition?.let { TextSpan.min(it.packedValue) } ?: -1
        val compositionEnd = composition?.let { TextSpan.max(it.packedValue) } ?: -1

        if (includeInsertionMarker && selectionStart >= 0) {
            val transformedOffset = offsetMapping.originalToTransformed(selectionStart)
            val cursorRect = textLayoutResult.getCursorRect(transformedOffset)
            // The cursor x is clamped into 0..layout width, where the width is taken from the
            // upper 32 bits of the packed size. For example, a cursor at x = 305 in a layout 300
            // wide is reported at 300.
            val left = clamp(cursorRect.left, 0f, (textLayoutResult.size shr 32).toInt().toFloat())
            // Tests the marker's top and bottom points against the clip rectangle, with the edges
            // counted as inside.
            val bounds = containsInclusive(
                clipRect,
                left,
                cursorRect.top
            )

            val boxHandleVisible = containsInclusive(
                clipRect,
                left,
                cursorRect.bottom
            )

            val isStartVisible = bounds
            val isEndVisible = boxHandleVisible
            val isRtl = textLayoutResult.getDirection(transformedOffset) == Direction.Rtl
            var flags = 0

            // If both ends are visible, only VISIBLE is set. If one end is clipped, both flags are
            // set. If neither end is visible, only INVISIBLE is set.
            if (isStartVisible || isEndVisible) {
                flags = flags or CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION
            }

            if (!isStartVisible || !isEndVisible) {
                flags = flags or CursorAnchorInfo.FLAG_HAS_INVISIBLE_REGION
            }

            if (isRtl) {
                flags = flags or CursorAnchorInfo.FLAG_IS_RTL
            }

            val top = cursorRect.top
            val bottom = cursorRect.bottom
            // The bottom is passed both as the text baseline and as the bottom.
            builder.setInsertionMarkerLocation(
                left,
                top,
                bottom,
                bottom,
                flags
            )
        }

        // Character bounds are sent only for a non-empty composition; start == end skips the
        // block.
        if (includeCharacterBounds && compositionStart >= 0 && compositionStart < compositionEnd) {
            builder.setComposingText(compositionStart, textFieldValue.annotatedString.text.subSequence(
                compositionStart,
                compositionEnd
            ))

            // Layout queries take transformed offsets, while the builder takes original indexes,
            // so both ends are mapped.
            val startOffset = offsetMapping.originalToTransformed(compositionStart)
            val endOffset = offsetMapping.originalToTransformed(compositionEnd)
            // Four floats are stored per transformed character: left, top, right, bottom. A
            // composition that maps to transformed 10..13 needs 12 floats.
            val rectArray = FloatArray((endOffset - startOffset) * 4)

            textLayoutResult.paragraphs.fillBoundingBoxes(
                textRange(
                    startOffset,
                    endOffset
                ),
                rectArray
            )

            var i = compositionStart

            while (i < compositionEnd) {
                val transformedIndex = offsetMapping.originalToTransformed(i)
                // Each original index reads the box of the transformed character it maps to, so
                // original indexes that map to the same position share one box.
                val arrayOffset = (transformedIndex - startOffset) * 4
                val left = rectArray[arrayOffset]
                val top = rectArray[arrayOffset + 1]
                val right = rectArray[arrayOffset + 2]
                val bottom = rectArray[arrayOffset + 3]

                // the character box overlaps the clip rectangle
                val intersectsClip = !(clipRect.right <= left) && !(right <= clipRect.left) &&
                    !(clipRect.bottom <= top) && !(bottom <= clipRect.top)
                // The top-left and bottom-right corners are tested inclusively. If either corner
                // is outside the clip, the character is flagged as partly hidden.
                val isTopVisible = containsInclusive(clipRect, left, top)
                val isBottomVisible = containsInclusive(clipRect, right, bottom)

                var flags = 0

                if (intersectsClip) {
                    flags = flags or CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION
                }

                if (!isTopVisible || !isBottomVisible) {
                    flags = flags or CursorAnchorInfo.FLAG_HAS_INVISIBLE_REGION
                }

                if (textLayoutResult.getDirection(transformedIndex) == Direction.Rtl) {
                    flags = flags or CursorAnchorInfo.FLAG_IS_RTL
                }

                builder.addCharacterBounds(
                    i,
                    left,
                    top,
                    right,
                    bottom,
                    flags
                )

                i++
            }
        }

        // Editor bounds need API 33 and line bounds need API 34. On older versions these sections
        // are left out even when requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && includeEditorBounds) {
            EditorBoundsCompat.setEditorBounds(builder, editorBounds)
        }

        if (Build.VERSION.SDK_INT >= 34 && includeLineBounds) {
            LineBoundsCompat.addVisibleLineBounds(builder, textLayoutResult, clipRect)
        }

        val final = builder.build()

        viewWrapper.inputMethodManager().updateCursorAnchorInfo(
            hostView,
            final
        )

        needsRefresh = false
    }
}
