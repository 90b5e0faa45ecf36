/*
 * Builds the color selector and the eye-shape section of the QR editor. ColorSelector shows a
 * three-row horizontal color grid and, while its header flag is true, an HSV panel whose pick goes
 * to onChange and then closes the panel. EyeShapeSection keeps remembered state for the chosen
 * frame and ball pairing, two color indices, two custom-color flags and a dialog flag. It passes
 * all of it with the renderer to EyeStyleGridContent inside a six-column grid, while ConfirmDialog
 * reads that same dialog flag.
 */
package app.qrcode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import palette.ColorValues
import composeutil.showHsvDebugPanel
import app.qrcode.template.TemplateLambda
import im.fdx.qrcode.ui.custom.EyeShapeType
import im.fdx.qrcode.ui.custom.MyColor
import im.fdx.qrcode.ui.custom.QRTemplate
import dalvelor.ColorPresets
import dalvelor.PixelShape as EyeBallShape
import dalvelor.EyeShape

@Composable
fun ColorSelector(
    colors: List<MyColor>,
    color: MyColor,
    sliderColor: Color = ColorValues.Default,
    onChange: (MyColor) -> Unit
) {
    // The state object itself goes to ColorGridContent as headerState, so the grid can open the
    // panel; the delegated var below reads and writes that same state.
    val showHsvPanelState = remember { mutableStateOf(false) }
    var showHsvPanel by showHsvPanelState
    if (showHsvPanel) {
        // color.colors must not be empty here, since first() throws on an empty list.
        val currentColor = color.colors.first()
        // Keyed on onChange, so a new callback yields a new lambda. After forwarding the pick it
        // clears the flag, which drops the panel on the next recomposition.
        val onColorPicked: (MyColor) -> Unit = remember(onChange) {
            { pickedColor ->
                onChange(pickedColor)
                showHsvPanel = false
            }
        }
        showHsvDebugPanel(
            initialColor = currentColor,
            onColorPicked = onColorPicked
        )
    }
    // Seeded only from the first color passed in; later changes to the color parameter do not
    // reset it.
    val selectedColorState = remember { mutableStateOf(color) }
    LazyHorizontalGrid(
        rows = GridCells.Fixed(3),
        modifier = Modifier.height(160.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        ColorGridContent(
            colors = colors,
            headerState = showHsvPanelState,
            onChange = onChange,
            sliderColor = sliderColor,
            selectedColor = selectedColorState
        )
    }
}

@Composable
fun EyeShapeSection(renderer: TemplateLambda, qrTemplate: QRTemplate) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // Twelve fixed frame and ball pairings; their order here is the order handed to
    // EyeStyleGridContent.
    val eyeShapeTypes = remember {
        listOf(
            EyeShapeType(EyeShape.RECT, EyeBallShape.RECT),
            EyeShapeType(EyeShape.CIRCLE, EyeBallShape.CIRCLE),
            EyeShapeType(EyeShape.DROP_TL_BR, EyeBallShape.DROP_TL_BR),
            EyeShapeType(EyeShape.DROP_TL, EyeBallShape.DROP_TL),
            EyeShapeType(EyeShape.DROP_BR, EyeBallShape.DROP_BR),
            EyeShapeType(EyeShape.RECT, EyeBallShape.CIRCLE),
            EyeShapeType(EyeShape.RECT, EyeBallShape.RECT_45),
            EyeShapeType(EyeShape.RECT, EyeBallShape.STAR),
            EyeShapeType(EyeShape.CIRCLE, EyeBallShape.RECT),
            EyeShapeType(EyeShape.RECT, EyeBallShape.VIRUS),
            EyeShapeType(EyeShape.ROUNDED, EyeBallShape.ROUNDED),
            EyeShapeType(EyeShape.DOT, EyeBallShape.DOT)
        )
    }
    val pixelShapes = remember { EyeBallShape.entries }
    val eyeStyles = remember { EyeShape.entries }

    val eyeShapeIndexState = remember {
        // Compares each pairing with ==, so a template pairing outside the twelve, such as a
        // CIRCLE frame with a STAR ball, starts the index at -1.
        mutableIntStateOf(eyeShapeTypes.indexOfFirst { it == qrTemplate.options.eyeShapeType })
    }
    // Both color indices start at -1 and are shared with the grid content as frameIndex and
    // ballIndex.
    val frameColorEnabledState = remember { mutableIntStateOf(-1) }
    val ballColorEnabledState = remember { mutableIntStateOf(-1) }
    val eyeColors = remember { ColorPresets.colorList(false) }
    // Both flags are copied from the template once, when the section first composes.
    val colorFrameFlagState = remember { mutableStateOf(qrTemplate.options.isEyeFrameCustomColor) }
    val colorBallFlagState = remember { mutableStateOf(qrTemplate.options.isEyeBallCustomColor) }
    // While this is true the dialog shows. Confirm passes the state to onEyeColorDialogConfirm;
    // dismiss calls onEyeColorDialogDismiss with the context.
    val useColorState = remember { mutableStateOf(false) }

    ConfirmDialog(
        useColorState.value,
        { onEyeColorDialogConfirm(scope, useColorState) },
        { onEyeColorDialogDismiss(context) }
    )
    LazyVerticalGrid(
        columns = GridCells.Fixed(6),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The grid's content lambda is not composable, so this is a plain call that adds the items
        // and wires them to every state above.
        EyeStyleGridContent(
            eyeShapes = eyeShapeTypes,
            eyeBalls = pixelShapes,
            eyeStyles = eyeStyles,
            template = qrTemplate,
            renderer = renderer,
            shapeIndexState = eyeShapeIndexState,
            ballIndex = ballColorEnabledState,
            frameIndex = frameColorEnabledState,
            colorBallFlag = colorBallFlagState,
            scope = scope,
            useColor = useColorState,
            colors = eyeColors,
            colorFrameFlag = colorFrameFlagState
        )
    }
}
