/*
 * Renders one of four composable bodies picked by screenIndex: two icon buttons (0), a captured
 * template preview (1), a bitmap screen with picker and action buttons (2), or toolbar buttons
 * with a selection menu (any other value). The three constructors store differently typed values
 * in the same untyped fields, and invoke casts them back per branch, so a branch works only with
 * the field layout its constructor wrote. The first constructor always yields branch 1 and the
 * second always branch 2. Branch 0 and the toolbar are reachable only through the third
 * constructor. Shared MutableState fields carry UI flags between these bodies and the action
 * objects they build.
 */
package app.qrcode.template

import android.content.Context
import android.graphics.Bitmap
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AddPhotoAlternate
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.history.DeviceCheck
import app.qrcode.AlertDialogs
import app.qrcode.ToggleStateAction
import app.ui3.Capturable
import app.ui3.ComposeButtons
import capture.FrameCopyState
import editor.EditorIcons
import editor.SelectionIcon
import im.fdx.qrcode.ui.custom.QRTemplate
import kotlinx.coroutines.CoroutineScope
import menu.SelectionMenuItems
import results.LauncherResultHandler
import work.foreground.ForegroundAction

// Each screenIndex selects one of the screen contents that share the captured fields below.
internal class TemplateScreenContent {
    /**
     * Fixed at construction; invoke reads it on every composition to choose a branch.
     */
    private val screenIndex: Int
    /**
     * Typed as Any? because each constructor puts a different kind of value here. For example,
     * qrCode holds a Bitmap for screenIndex 1 but a CoroutineScope for 2, and viewModel holds a
     * FrameCopyState or a QRTemplate.
     */
    private val viewModel: Any?
    private val colorState: MutableState<*>
    private val templateState: MutableState<*>
    /**
     * Read as a Boolean in the toolbar branch, where false adds an extra button.
     */
    private val visibleState: MutableState<*>
    private val qrCode: Any?
    private val image: Any?
    private val context: Any?

    constructor(
        viewModel: FrameCopyState,
        bitmap: Bitmap,
        secondBitmap: Bitmap,
        previewState: k0.w_2,
        colorState: MutableState<*>,
        templateState: MutableState<*>,
        visibleState: MutableState<*>,
    ) {
        // Preview constructor: qrCode and image take the two bitmaps, and the preview state is
        // kept in context, which branch 1 casts back to the same type.
        screenIndex = 1
        this.viewModel = viewModel
        qrCode = bitmap
        image = secondBitmap
        context = previewState
        this.colorState = colorState
        this.templateState = templateState
        this.visibleState = visibleState
    }

    constructor(
        bitmap: Bitmap,
        context: Context,
        colorState: MutableState<*>,
        templateState: MutableState<*>,
        scope: CoroutineScope,
        template: QRTemplate,
        visibleState: MutableState<*>,
    ) {
        // The roles shift here: the bitmap goes to image, the scope to qrCode and the template to
        // viewModel, matching the casts at the top of branch 2.
        screenIndex = 2
        image = bitmap
        this.context = context
        this.colorState = colorState
        this.templateState = templateState
        qrCode = scope
        viewModel = template
        this.visibleState = visibleState
    }

    constructor(
        qrCode: Any?,
        colorState: MutableState<*>,
        templateState: MutableState<*>,
        visibleState: MutableState<*>,
        image: MutableState<*>,
        viewModel: Any?,
        context: Any?,
        screenIndex: Int,
    ) {
        // Stores every argument unchanged, so the caller must pass values whose types match the
        // casts of whichever branch screenIndex selects.
        this.screenIndex = screenIndex
        this.qrCode = qrCode
        this.colorState = colorState
        this.templateState = templateState
        this.visibleState = visibleState
        this.image = image
        this.viewModel = viewModel
        this.context = context
    }

    @Composable
    operator fun invoke(p1: Any) {
        // Any index other than 0, 1 and 2, including negative ones, falls to the toolbar branch.
        when (screenIndex) {
            0 -> {
                IconButton(
                    onClick = ForegroundAction(qrCode, colorState, templateState, visibleState, 2),
                    content = ButtonTextStyles.primaryStyle,
                )
                IconButton(
                    onClick = ForegroundAction(qrCode, image, viewModel, context, 3),
                    content = ButtonTextStyles.secondaryStyle,
                )
            }
            1 -> {
                // p1 must be a PaddingValues here and in branch 2 or the cast throws; the other
                // branches ignore it.
                Box(Modifier.fillMaxSize().padding(p1 as PaddingValues)) {
                    // The border is applied before the 1dp padding, so the preview content sits
                    // inside the grey line instead of being drawn over it.
                    Capturable(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .border(1.dp, Color.LightGray, RectangleShape)
                            .padding(1.dp),
                        state = viewModel as FrameCopyState,
                    ) {
                        TemplateImagePreview(
                            qrCode as Bitmap,
                            image as Bitmap,
                            context as k0.w_2,
                            colorState,
                            templateState,
                            visibleState,
                        )
                    }
                }
            }
            2 -> {
                // These casts assume the second constructor's layout; a value of another type
                // throws ClassCastException during composition.
                val bitmap = image as Bitmap
                val ctx = context as Context
                val scope = qrCode as CoroutineScope
                Column(
                    modifier = Modifier.fillMaxSize().padding(p1 as PaddingValues),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Resolved during composition because stringResource is composable and cannot
                    // be called inside the effect's suspend block.
                    val message = stringResource(2131886480)
                    // The key true never changes, so the effect runs once when this branch enters
                    // composition, is not restarted on recomposition, and is cancelled when the
                    // branch leaves.
                    LaunchedEffect(true, BitmapMessageEffect(ctx, bitmap, message, colorState))
                    // remember without keys keeps the first action built, so recompositions reuse
                    // the same click handler even if a different templateState instance were later
                    // stored.
                    val onImageClick = remember { ToggleStateAction(templateState, 7) }
                    // fillMaxWidth(0.7f) takes 70 percent of the available width (for example,
                    // 280dp in a 400dp column), with the height wrapping the image.
                    Image(
                        bitmap = bitmap.asImageBitmap(),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxWidth(0.7f)
                            .wrapContentHeight()
                            .clickable(onClick = onImageClick),
                    )
                    // Registered here during composition rather than in a click callback, as
                    // rememberLauncherForActivityResult requires. The launcher is then wrapped by
                    // LaunchAction for the pick button.
                    val launcher = rememberLauncherForActivityResult(g.e(0), LauncherResultHandler(2, ctx))
                    Spacer(Modifier.height(16.dp))
                    val tint = MaterialTheme.colorScheme.l
                    val icon = Icons.Rounded.AddPhotoAlternate
                    // null shows no badge, so the badge appears only when DeviceCheck.isPremium()
                    // returns false.
                    val pickBadge = if (DeviceCheck.isPremium()) null else 2131231198
                    ComposeButtons.ImageButton(
                        icon = icon,
                        text = stringResource(2131886114),
                        tint = tint,
                        iconRes = pickBadge,
                        onClick = LaunchAction(launcher, 0),
                    )
                    Spacer(Modifier.height(8.dp))
                    val templateText = stringResource(2131886477)
                    val templateBadge = if (DeviceCheck.isPremium()) null else 2131231198
                    ComposeButtons.TextButton(
                        text = templateText,
                        iconRes = templateBadge,
                        onClick = ForegroundAction(scope, viewModel, ctx, visibleState, 4),
                    )
                    Spacer(Modifier.height(8.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // All three action buttons share the same Bitmap and Context, centred in
                        // the Row with 16dp gaps between them.
                        ComposeButtons.ActionButton(
                            icon = L5.w6_2.b(),
                            text = stringResource(2131886496),
                            onClick = BitmapStateAction(bitmap, colorState, ctx, 2),
                        )
                        Spacer(Modifier.width(16.dp))
                        // The confirm dialog is composed only while this holds true. The same
                        // state is handed to both dialog callbacks and to the next button's
                        // ForegroundAction.
                        val dialogState = remember { mutableStateOf(false) }
                        if (dialogState.value) {
                            val title = stringResource(2131886533)
                            val text = stringResource(2131886531)
                            val onDismiss = remember { ToggleStateAction(dialogState, 8) }
                            val onConfirm = remember { ToggleStateAction(dialogState, 9) }
                            AlertDialogs.ConfirmDialog(onDismiss, null, title, text, onConfirm)
                        }
                        ComposeButtons.ActionButton(
                            icon = L5.C6_2.d(),
                            text = stringResource(2131886555),
                            onClick = ForegroundAction(scope, bitmap, ctx, dialogState, 5),
                        )
                        Spacer(Modifier.width(16.dp))
                        ComposeButtons.ActionButton(
                            icon = L5.q6_2.b(),
                            text = stringResource(2131886456),
                            onClick = BitmapContextAction(ctx, bitmap, 1),
                        )
                    }
                    Spacer(Modifier.height(12.dp))
                }
                // Emitted after the Column, so in a parent that stacks its children it covers the
                // whole screen. The cast requires templateState to hold a Boolean, and the same
                // state is given to the image's click action.
                if (templateState.value as Boolean) {
                    Surface(modifier = Modifier.fillMaxSize(), content = LoadingOverlay.content)
                }
            }
            else -> {
                // The show button is composed only while visibleState holds false.
                if (!(visibleState.value as Boolean)) {
                    val onShow = remember { ToggleStateAction(visibleState, 18) }
                    IconButton(onClick = onShow, content = EditorIcons.toggleIcon)
                }
                // menuState is local to this branch; the open and dismiss actions below are each
                // built once and both act on it.
                val menuState = remember { mutableStateOf(false) }
                val onOpenMenu = remember { ToggleStateAction(menuState, 19) }
                val selection = image as MutableState<*>
                // Highlights the button only while something is selected.
                val containerColor = if (selection.value == null) Color.Transparent else MaterialTheme.colorScheme.l
                // In this branch viewModel must be a MutableState and image must be one too. Both
                // go to SelectionIcon and to the menu items.
                val options = viewModel as MutableState<*>
                IconButton(
                    onClick = onOpenMenu,
                    colors = IconButtonDefaults.iconButtonColors(containerColor = containerColor),
                ) {
                    SelectionIcon(selection, options)
                }
                // The DropdownMenu is composed only while menuState is true, so expanded is always
                // true when passed, and closing the menu removes it from composition.
                if (menuState.value) {
                    val expanded = menuState.value
                    // A fixed 430dp height bounds the menu however many items SelectionMenuItems
                    // adds.
                    val menuModifier = Modifier.height(430.dp)
                    val onDismiss = remember { ToggleStateAction(menuState, 20) }
                    DropdownMenu(
                        expanded = expanded,
                        onDismissRequest = onDismiss,
                        modifier = menuModifier,
                    ) {
                        SelectionMenuItems(selection, menuState, options)
                    }
                }
                // Keyed on qrCode, colorState and templateState: a change to any of them builds a
                // new action, while a change to context alone keeps the earlier one.
                val onApply = remember(qrCode, colorState, templateState) {
                    ForegroundAction(qrCode, context, colorState, templateState, 7)
                }
                IconButton(onClick = onApply, content = EditorIcons.trailingIcon)
            }
        }
    }
}
