/*
 * The template editor's option grids in source form, under the names the tabs call: colours and
 * images (LogoPickerGrid), logos (LogoGrid), body shapes (BodyShapeDropdown), eyes
 * (EyeStyleGridContent), text (templateOptionItems) and the colour grid of ColorSelector (ColorGridContent), with the tabs'
 * dialogs and picked-image handlers. Their compiled forms in app/qrcode/template
 * (TemplateGridContent, TemplateListContent, EyeStyleGridContent, ColorGridContent and the cell
 * lambdas they use) stay out of the build.
 */
package app.qrcode

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import access.AccessState
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.history.DeviceCheck
import app.qrcode.template.BrushColorCallback
import app.qrcode.template.EyeBallOptionItem
import app.qrcode.template.EyeBrushPickerItem
import app.qrcode.template.EyeFrameCheckCoroutine
import app.qrcode.template.ImageApplyAction
import app.qrcode.template.LogoStyleAction
import app.qrcode.template.NavigationAction
import app.qrcode.template.TemplateLambda
import app.qrcode.template.TemplateListItems
import app.qrcode.template.TextLocationSetter
import com.google.zxing.qrcode.encoder.ByteMatrix
import dalvelor.ColorItem
import dalvelor.ColorPresets
import dalvelor.EyeShape
import dalvelor.LogoShape
import dalvelor.PixelShape
import im.fdx.qrcode.R
import im.fdx.qrcode.ui.custom.EyeShapeType
import im.fdx.qrcode.ui.custom.MyColor
import im.fdx.qrcode.ui.custom.QRTemplate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * OptionTile and the logo outline boxes share these corners, so the selection frame and the tile
 * background round off alike.
 */
private val TileShape = RoundedCornerShape(8.dp)

/** One option: its picture in a 60dp tile, framed while it is the chosen one. */
@Composable
private fun OptionTile(painter: Painter, label: String, selected: Boolean, onClick: () -> Unit) {
    // The border wraps the white background, so the frame is drawn on top of it along the tile's
    // outer 60dp edge.
    val framed = if (selected) Modifier.border(2.dp, MaterialTheme.colorScheme.primary, TileShape) else Modifier
    // clickable comes after the 4dp padding, so it covers only the inner area. The label becomes
    // the image's content description.
    Image(painter, label, Modifier.size(60.dp).then(framed).background(Color.White, TileShape).padding(4.dp).clickable(onClick = onClick))
}

/**
 * The item spans maxLineSpan, which is every column, so headers and selectors get a row of their
 * own whatever the column count.
 */
private fun LazyGridScope.fullRow(content: @Composable LazyGridItemScope.() -> Unit) =
    item(span = { GridItemSpan(maxLineSpan) }, content = content)

/**
 * text is a string resource id, resolved inside the item when it is composed.
 */
private fun LazyGridScope.header(text: Int) = fullRow { Text(stringResource(text), style = MaterialTheme.typography.titleMedium) }

/** The colours and images tab: for the code and then the background, a colour, a gradient image or a photo. */
fun LazyGridScope.LogoPickerGrid(
    template: QRTemplate, renderer: TemplateLambda, selectedIndex: MutableIntState, scope: CoroutineScope,
    launcher: ActivityResultLauncher<String>, pickedState: MutableState<Boolean>, pickerOpen: MutableState<Boolean>,
    context: Context, previousIndex: MutableIntState,
) {
    // A gradient tile counts as selected when the row's index state equals its position in this
    // list, so the list order ties indices to drawables.
    val gradients = listOf(R.drawable.gradient1, R.drawable.gradient2, R.drawable.gradient3)
    // The same block runs twice: first for the code (true), then for the background (false). Each
    // pass has its own index state and brush, and each passes 1 or 0 to its callbacks to say which
    // one it is.
    for (foreground in listOf(true, false)) {
        // The background row keeps its selection in previousIndex, so its frame moves
        // independently of the code row's frame.
        val chosen = if (foreground) selectedIndex else previousIndex
        header(if (foreground) R.string.foreground_color else R.string.background_color)
        fullRow {
            // colorList gets !foreground, so each row asks for the preset list its own flag
            // selects.
            ColorSelector(ColorPresets.colorList(!foreground), if (foreground) template.options.fgBrush else template.options.bgBrush,
                onChange = BrushColorCallback(template, renderer, if (foreground) 1 else 0))
        }
        header(if (foreground) R.string.foreground_image else R.string.background_image)
        // Each tile passes its index, its drawable and its row's index state to ImageApplyAction.
        // The drawable's resource entry name serves as the tile's description.
        items(gradients.size) { i ->
            OptionTile(painterResource(gradients[i]), context.resources.getResourceEntryName(gradients[i]), chosen.intValue == i,
                onClick = { ImageApplyAction(i, template, context, gradients[i], renderer, chosen, if (foreground) 1 else 0).invoke() })
        }
        // The add tile is never framed and changes no template option itself.
        item {
            OptionTile(rememberVectorPainter(Icons.Default.Add), stringResource(R.string.pick_photo), false) {
                // Written before pickerOpen so whatever handles the pick can tell whether the
                // code's row (true) or the background's row (false) asked.
                pickedState.value = foreground
                pickerOpen.value = true
            }
        }
    }
}

/** The logo tab: pick a photo, no logo, the logo's outline, or one of the preset logos. */
fun LazyListScope.LogoGrid(
    logos: List<Int>, template: QRTemplate, renderer: TemplateLambda, selectedIndex: MutableIntState, scope: CoroutineScope,
    launcher: ActivityResultLauncher<String>, pickerOpen: MutableState<Boolean>, context: Context,
) {
    // This tile only sets pickerOpen and is never shown as selected.
    item { OptionTile(rememberVectorPainter(Icons.Default.Add), stringResource(R.string.pick_photo), false) { pickerOpen.value = true } }
    item {
        // Framed while selectedIndex is -1. A tap runs LogoStyleAction with action 0.
        OptionTile(rememberVectorPainter(Icons.Default.Clear), stringResource(R.string.no_logo), selectedIndex.intValue == -1,
            onClick = LogoStyleAction(template, renderer, selectedIndex, 0))
    }
    // the logo's outline, in LogoStyleAction's order (its actions 1 to 3)
    item {
        // The order is fixed: the outline at position i maps to LogoStyleAction action i + 1.
        val outlines = listOf(LogoShape.ORIGINAL to RectangleShape, LogoShape.ROUNDED to RoundedCornerShape(25), LogoShape.CIRCLE to CircleShape)
        // Starts from the template's current shape. If it matches none of the three, indexOfFirst
        // gives -1 and no outline is framed. The index lives in its own state, apart from
        // selectedIndex.
        val shapeIndex = remember { mutableIntStateOf(outlines.indexOfFirst { it.first == template.options.logoShape }) }
        Row {
            outlines.forEachIndexed { i, (shape, outline) ->
                val framed = if (shapeIndex.intValue == i) Modifier.border(2.dp, MaterialTheme.colorScheme.primary, TileShape) else Modifier
                // i + 1 skips action 0, which the no-logo tile uses. shapeIndex is passed so the
                // action can move this frame.
                Box(Modifier.size(60.dp).then(framed).clickable(onClick = LogoStyleAction(template, renderer, shapeIndex, i + 1))
                    .semantics { contentDescription = shape.name }, contentAlignment = Alignment.Center) {
                    // A 36dp box clipped to the outline and filled with the primary colour
                    // previews the shape.
                    Box(Modifier.size(36.dp).clip(outline).background(MaterialTheme.colorScheme.primary))
                }
            }
        }
    }
    // Preset logos follow the three fixed items. Each drawable's resource entry name is its
    // description.
    items(logos.size) { i ->
        Box(Modifier.padding(6.dp).semantics { contentDescription = context.resources.getResourceEntryName(logos[i]) }) {
            // The lambda receives a template, decodes this preset's drawable into it as the logo,
            // and re-renders.
            TemplateListItems(0, logos, logos, selectedIndex, template, context, { picked ->
                picked.options.logo = BitmapFactory.decodeResource(context.resources, logos[i])
                // Clearing logoPath leaves the decoded bitmap as the logo with no earlier file
                // path attached to it.
                picked.options.logoPath = null
                renderer(picked)
            }, i)
        }
    }
}

/** The body tab: each module shape, drawn as the code draws it. */
fun LazyGridScope.BodyShapeDropdown(shapes: List<ColorItem>, selectedIndex: MutableState<Int>, template: QRTemplate, renderer: TemplateLambda) {
    items(shapes.size) { i ->
        val sample = remember(i) { BitmapPainter(bodySample(shapes[i])) }
        OptionTile(sample, shapes[i].name, selectedIndex.value == i) {
            selectedIndex.value = i
            // The shape is stored before the renderer runs, so the render uses the new shape.
            template.options.bodyShapeType = shapes[i]
            renderer(template)
        }
    }
}

/** A few modules in [shape], cut from the middle of a matrix (the painter leaves the corners to the eyes). */
private fun bodySample(shape: ColorItem) = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).also { bitmap ->
    val matrix = ByteMatrix(17, 17).apply { for (x in 7..9) for (y in 7..9) set(x, y, if ((x + y) % 2 == 0 || y == 7) 1 else 0) }
    // At 16px a module, shifting by -7*16 = -112 puts module (7,7) at the origin. The 48px bitmap
    // then holds exactly modules 7 to 9 each way, since 3 modules x 16px = 48. In the 17x17 matrix
    // the row y = 7 is fully set, and the other cells follow (x + y) even: (8,8) is set and (7,8)
    // is clear.
    val canvas = Canvas(bitmap).apply { translate(-7 * 16f, -7 * 16f) }
    // Anti-aliasing smooths curved module shapes at this small size.
    QrModulePainter(canvas, 16, Paint(Paint.ANTI_ALIAS_FLAG), matrix).drawPattern(shape)
}.asImageBitmap()

/** The eyes tab: frame-and-ball pairs, balls, frames, and the two custom eye colours. */
fun LazyGridScope.EyeStyleGridContent(
    eyeShapes: List<EyeShapeType>, eyeBalls: List<PixelShape>, eyeStyles: List<EyeShape>, template: QRTemplate,
    renderer: TemplateLambda, shapeIndexState: MutableIntState, ballIndex: MutableIntState, frameIndex: MutableIntState,
    colorBallFlag: MutableState<Boolean>, scope: CoroutineScope, useColor: MutableState<Boolean>, colors: List<MyColor>,
    colorFrameFlag: MutableState<Boolean>,
) {
    // Shared by the three eye grids: it records the tapped index in that grid's own state, stores
    // the shape in the template and re-renders.
    fun choose(shape: EyeShapeType, chosen: MutableIntState, index: Int) {
        chosen.intValue = index
        template.options.eyeShapeType = shape
        renderer(template)
    }
    items(eyeShapes.size) { i ->
        val shape = eyeShapes[i]
        Box {
            // The frame picture is the tile and the ball picture is laid over it. Both are 60dp
            // with 4dp padding, so they line up. Only the frame tile takes taps and shows the
            // selection.
            OptionTile(painterResource(shape.eyeFrameType.drawableId), "${shape.eyeFrameType} ${shape.eyeBallType}",
                shapeIndexState.intValue == i) { choose(shape, shapeIndexState, i) }
            Image(painterResource(shape.eyeBallType.drawableId), null, Modifier.size(60.dp).padding(4.dp))
        }
    }
    header(R.string.eye_ball)
    items(eyeBalls.size) { i ->
        OptionTile(painterResource(eyeBalls[i].drawableId), eyeBalls[i].name, ballIndex.intValue == i) {
            // copy keeps the current frame and swaps only the ball.
            choose(template.options.eyeShapeType.copy(eyeBallType = eyeBalls[i]), ballIndex, i)
        }
    }
    header(R.string.eye_frame)
    items(eyeStyles.size) { i ->
        OptionTile(painterResource(eyeStyles[i].drawableId), eyeStyles[i].name, frameIndex.intValue == i) {
            // Like the ball grid, except copy keeps the current ball and swaps only the frame.
            choose(template.options.eyeShapeType.copy(eyeFrameType = eyeStyles[i]), frameIndex, i)
        }
    }
    // EyeBallOptionItem returns a lambda over the item scope, which runs at once with this. The
    // ball row passes 1 and the frame row 0, while EyeBrushPickerItem takes 0 for the ball and 1
    // for the frame.
    fullRow { EyeBallOptionItem(1, colorBallFlag, useColor, renderer, template, scope)(this) }
    // The flag is read while the grid is built, so the colour picker row exists only while it is
    // true, and changing the flag rebuilds the items.
    if (colorBallFlag.value) fullRow { EyeBrushPickerItem(colors, template, renderer, 0)(this) }
    fullRow { EyeBallOptionItem(0, colorFrameFlag, useColor, renderer, template, scope)(this) }
    if (colorFrameFlag.value) fullRow { EyeBrushPickerItem(colors, template, renderer, 1)(this) }
}

/** The text tab: the text, its place (below or above the code) and its colour. */
fun LazyGridScope.templateOptionItems(
    focusRequester: FocusRequester, textValue: MutableState<TextFieldValue>, template: QRTemplate, onChange: TemplateLambda,
    position: MutableState<String>, colors: List<MyColor>,
) {
    fullRow {
        // Each edit stores the field value, copies its plain text into the template and
        // re-renders, so the preview follows the typing.
        OutlinedTextField(textValue.value, { value ->
            textValue.value = value
            template.options.textDisplay = value.text
            onChange(template)
        }, Modifier.focusRequester(focusRequester), label = { Text(stringResource(R.string.text)) }, singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done))
    }
    fullRow {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            listOf(R.string.text_below, R.string.text_above).forEachIndexed { i, label ->
                FilterChip(position.value == listOf("bottom", "top")[i], TextLocationSetter(template, onChange, position, i), { Text(stringResource(label)) })
            }
        }
    }
    header(R.string.text_color)
    fullRow {
        // Writes the picked colour straight into textDisplayColor, then re-renders.
        ColorSelector(colors, template.options.textDisplayColor) { color ->
            template.options.textDisplayColor = color
            onChange(template)
        }
    }
}

/** ColorSelector's cells: a custom colour (opens the HSV panel through [headerState]), then the presets. */
fun LazyGridScope.ColorGridContent(
    colors: List<MyColor>, headerState: MutableState<Boolean>, onChange: (MyColor) -> Unit, sliderColor: Color,
    selectedColor: MutableState<MyColor>,
) {
    // The hue sweep ends on red again so the circle has no seam. The cell is never marked and only
    // sets headerState to true.
    item { Swatch(Brush.sweepGradient(listOf(Color.Red, Color.Yellow, Color.Green, Color.Blue, Color.Red)), stringResource(R.string.custom_color), false, sliderColor) { headerState.value = true } }
    items(colors.size) { i ->
        val color = colors[i]
        // A colour with several stops is drawn as a linear gradient, and one with a single stop as
        // a solid fill. first() throws NoSuchElementException if a colour has no stops.
        val brush = if (color.colors.size > 1) Brush.linearGradient(color.colors) else SolidColor(color.colors.first())
        // Marking compares with equals, so two equal entries in the list would both show as
        // marked.
        Swatch(brush, color.name, selectedColor.value == color, sliderColor) {
            // Moves the mark first, then passes the colour to the caller.
            selectedColor.value = color
            onChange(color)
        }
    }
}

@Composable
private fun Swatch(brush: Brush, name: String, selected: Boolean, markColor: Color, onClick: () -> Unit) {
    // A selected swatch gets a 3dp ring in markColor, any other a 1dp grey ring. The border comes
    // after clip, so the ring stays inside the 40dp circle.
    val marked = if (selected) Modifier.border(3.dp, markColor, CircleShape) else Modifier.border(1.dp, Color.Gray, CircleShape)
    // clickable comes after clip, so the tap ripple stays inside the circle. name is the
    // description.
    Box(Modifier.padding(4.dp).size(40.dp).clip(CircleShape).background(brush).then(marked).clickable(onClick = onClick).semantics { contentDescription = name })
}

/** The prompt before a custom eye colour or a picked image: OK goes on (a locked colour stays locked), the other button opens Pro. */
@Composable
fun ConfirmDialog(show: Boolean, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // Nothing is composed while show is false, so the caller opens and closes the dialog with that
    // flag alone.
    if (!show) return
    // The empty onDismissRequest means back or an outside tap does not close the dialog; only the
    // two buttons act.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = { TextButton(onConfirm) { Text(stringResource(android.R.string.ok)) } },
        dismissButton = { TextButton(onDismiss) { Text(stringResource(R.string.go_pro)) } },
        text = { Text(stringResource(R.string.pro_option_prompt)) },
    )
}

/** The crop of a picked image, while one waits: the picture as it will be kept, to confirm or cancel. */
@Composable
fun AccessStateEffect(state: AccessState, circle: Boolean = false) {
    // With nothing pending the function returns before composing, so the dialog exists only while
    // state.pending holds a picture.
    val picture = state.pending ?: return
    // Back or an outside tap calls cancel, the same as the cancel button. The preview fills 240dp
    // with ContentScale.Crop and is clipped to a circle when circle is true.
    AlertDialog(
        onDismissRequest = state::cancel,
        confirmButton = { TextButton(state::confirm) { Text(stringResource(R.string.crop)) } },
        dismissButton = { TextButton(state::cancel) { Text(stringResource(android.R.string.cancel)) } },
        text = {
            Image(picture.asImageBitmap(), null, Modifier.size(240.dp).clip(if (circle) CircleShape else RectangleShape),
                contentScale = ContentScale.Crop)
        },
    )
}

/** A locked custom eye colour's prompt: OK closes it (the unlock is kept only for Pro), the other button opens Pro. */
fun onEyeColorDialogConfirm(scope: CoroutineScope, show: MutableState<Boolean>) {
    // DeviceCheck.isPremium() is evaluated inside the launched coroutine, and its result goes with
    // show to EyeFrameCheckCoroutine.
    scope.launch { EyeFrameCheckCoroutine(DeviceCheck.isPremium(), show) }
}

/**
 * Builds the NavigationAction and invokes it at once. All three dismiss handlers here use target
 * 0.
 */
fun onEyeColorDialogDismiss(context: Context) = NavigationAction(context, 0)()

/**
 * The prompt is hidden first, then the system picker opens for any image MIME type.
 */
fun onLogoDialogConfirm(scope: CoroutineScope, show: MutableState<Boolean>, launcher: ActivityResultLauncher<String>) {
    show.value = false
    launcher.launch("image/*")
}

fun onLogoDialogDismiss(context: Context) = NavigationAction(context, 0)()

/**
 * Delegates to onLogoDialogConfirm. onLogoPicked later uses its foreground flag to decide which
 * image the photo becomes.
 */
fun onLogoPickerConfirm(scope: CoroutineScope, show: MutableState<Boolean>, launcher: ActivityResultLauncher<String>, foreground: MutableState<Boolean>) =
    onLogoDialogConfirm(scope, show, launcher)

fun onLogoPickerDismiss(context: Context) = NavigationAction(context, 0)()

/** A picked photo, once cropped, becomes the code's image ([foreground]) or the background image. */
fun onLogoPicked(context: Context, scope: CoroutineScope, access: AccessState, template: QRTemplate, renderer: TemplateLambda,
                 foreground: MutableState<Boolean>, uri: Uri?) = cropPicked(context, scope, access, uri) { image ->
    if (foreground.value) {
        // Setting the code image also clears the background image, while setting a background
        // image leaves the code image as it is.
        template.options.fgImage = image
        template.options.bgImage = null
    } else template.options.bgImage = image
    // Runs only after a crop yields a bitmap, because cropPicked calls this block with non-null
    // results only.
    renderer(template)
}

/** A picked photo, once cropped, becomes the logo. */
fun onLogoImagePicked(context: Context, scope: CoroutineScope, access: AccessState, template: QRTemplate, renderer: TemplateLambda,
                      logoIndex: MutableIntState, uri: Uri?) = cropPicked(context, scope, access, uri) { image ->
    logoIndex.intValue = -1
    // -1 clears the preset index, the same value the no-logo tile is framed by.
    template.options.logo = image
    template.options.logoPath = null
    renderer(template)
}

private fun cropPicked(context: Context, scope: CoroutineScope, access: AccessState, uri: Uri?, use: (Bitmap) -> Unit) {
    // Returns without effect when uri is null, as on a cancelled pick, or when loadBitmap gives
    // null.
    val picked = uri?.let { BitmapLoader.loadBitmap(context, it) } ?: return
    // The crop suspends in scope until AccessState yields a bitmap or null, and use runs only on a
    // non-null result.
    scope.launch { access.crop(picked)?.let(use) }
}
