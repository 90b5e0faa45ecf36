/*
 * Fills a lazy grid with the eye customization sections, in this order: shape cells, an eye-ball
 * header and cells, an eye-frame header and cells, then a toggle row and an optional brush picker
 * for ball color and for frame color. Headers, toggles and pickers span the full line through
 * GridItemSpan(maxLineSpan). Each picker row is added only if its flag state (colorBallState or
 * colorFrameFlag) is true when invoke runs.
 */
package app.qrcode.template

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.main.PickerContentLambda
import im.fdx.qrcode.ui.custom.MyColor
import im.fdx.qrcode.ui.custom.QRTemplate
import kotlinx.coroutines.CoroutineScope

class EyeStyleGridContent(
    private val eyeShapes: List<EyeShape>,
    private val eyeBalls: List<EyeBall>,
    private val eyeFrames: List<EyeFrame>,
    private val template: QRTemplate,
    private val onTemplateChange: TemplateLambda,
    private val shapeIndexState: SelectedTabState,
    private val eyeBallIndexState: SelectedTabState,
    private val eyeFrameIndexState: SelectedTabState,
    private val colorBallState: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val colorFrameState: MutableState<Boolean>,
    private val fgColors: List<MyColor>,
    private val colorFrameFlag: MutableState<Boolean>
) {
    operator fun invoke(scope: LazyGridScope) {
        // Shape cells get no key, so the grid tracks them by position.
        scope.items(eyeShapes.size) { i ->
            PickerContentLambda(eyeShapes, eyeShapes, template, onTemplateChange, shapeIndexState, 2)(i)
        }
        scope.item(span = { GridItemSpan(maxLineSpan) }, content = EyeStyleHeaders.eyeBallHeader)
        // Keyed by name, so names must be unique within eyeBalls, because a lazy grid rejects
        // duplicate keys.
        scope.items(eyeBalls.size, key = { i -> eyeBalls[i].name }) { i ->
            ShapeLambda(eyeBalls, eyeBalls, eyeBallIndexState, template, onTemplateChange, 0)(i)
        }
        scope.item(span = { GridItemSpan(maxLineSpan) }, content = EyeStyleHeaders.eyeFrameHeader)
        // The same key rule applies here: eyeFrames names must not repeat.
        scope.items(eyeFrames.size, key = { i -> eyeFrames[i].name }) { i ->
            ShapeLambda(eyeFrames, eyeFrames, eyeFrameIndexState, template, onTemplateChange, 1)(i)
        }
        scope.item(span = { GridItemSpan(maxLineSpan) }) {
            // Ball color toggle row, built with mode 1, colorBallState as its flag and
            // colorFrameState as the shared second state.
            EyeBallOptionItem(1, colorBallState, colorFrameState, onTemplateChange, template, coroutineScope)()
        }
        if (colorBallState.value) {
            scope.item(span = { GridItemSpan(maxLineSpan) }) {
                // Mode 0 makes this picker edit eyeBallBrush.
                EyeBrushPickerItem(fgColors, template, onTemplateChange, 0)(this)
            }
        }
        scope.item(span = { GridItemSpan(maxLineSpan) }) {
            // Frame color toggle row, built with mode 0 and colorFrameFlag; colorFrameState is
            // passed to both toggle rows.
            EyeBallOptionItem(0, colorFrameFlag, colorFrameState, onTemplateChange, template, coroutineScope)()
        }
        if (colorFrameFlag.value) {
            scope.item(span = { GridItemSpan(maxLineSpan) }) {
                // Mode 1 makes this picker edit eyeFrameBrush.
                EyeBrushPickerItem(fgColors, template, onTemplateChange, 1)(this)
            }
        }
    }
}
