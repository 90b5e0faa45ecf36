/*
 * Renders one of two Compose UIs from one Function3, chosen by the kind fixed at construction.
 * Kind 0 builds a full-size column: a preview image (or a spacer when there is no bitmap), a
 * centred label button, and a 380dp panel with a scrollable six-tab row whose selected index picks
 * one template editor. When the shared boolean state is true, a full-size Surface showing the
 * bitmap is added after the column. Kind 1 emits a row of action buttons for a ContentType, the
 * first chosen by the type's label and direct-action flag, followed by four fixed buttons. Both
 * branches depend on balanced start/end calls for every group and node they open on the Composer.
 */
package app.qrcode.template

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.common.SelectionCallback
import app.history.HistoryItem
import app.qrcode.BodyShapeComposables
import app.qrcode.EyeOptionsComposables
import app.qrcode.LogoOptionsComposables
import app.qrcode.LogoPickerComposables
import app.qrcode.TemplateInfoPanel
import app.qrcode.TemplateScreens
import app.result.BitmapStateAction
import app.result.ContentAction
import app.result.NavigatorAction
import app.result.TextAction
import app.screen.BitmapPreviewContent
import app.screen.ClipboardAction
import app.screen.ScopeAction
import app.screen.StateAction
import app.screen.TabsContent
import app.ui3.HistoryIcon
import app.ui3.IconCache
import app.ui3.IconLabel
import app.ui3.IconProvider
import app.ui3.IconTextButton
import app.ui3.ImageButton
import app.ui3.LabelButton
import app.ui3.MyIcons
import app.ui3.ScanIcon
import app.ui3.StringResources
import app.ui3.TemplateIcons
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0
import im.fdx.qrcode.ui.custom.QRTemplate
import qrcode.actions.ContentType

/**
 * Holds two composable lambdas; [kind] selects which one [invoke] runs.
 */
class QrScreenLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set only by the constructors: 0 by the MutableState<Boolean> overload, 1 by the ContentType
     * overload; invoke treats anything but 0 as kind 1.
     */
    val kind: Int

    /**
     * A MutableState<Boolean> for kind 0 (controls the overlay), a ContentType for kind 1; invoke
     * casts it to match kind, so mixing them throws ClassCastException.
     */
    val stateHolder: Any

    /**
     * A MutableState<QRTemplate> for kind 0 and a plain String for kind 1, where it is passed to
     * every action as the summary text.
     */
    val templateState: Any

    /**
     * Holds an oc.e for kind 0 and an x1.i0_2 for kind 1; invoke casts it according to kind.
     */
    val callbacks: Any

    /**
     * Passed into the template callbacks in kind 0 and into the NavigatorAction button in kind 1.
     */
    val navigator: HistoryItem

    /**
     * Shared by both kinds: kind 0 reads it for the preview and hands it to every editor callback,
     * and kind 1 gives it to the remembered last button action.
     */
    val bitmapState: MutableState<Bitmap?>

    val context: Context

    /**
     * Builds the kind 0 instance; these parameter types are exactly what the kind 0 branch of
     * invoke casts back from the Any fields.
     */
    constructor(
        bitmapState: MutableState<Bitmap?>,
        stateHolder: MutableState<Boolean>,
        callbacks: oc.e,
        context: Context,
        navigator: HistoryItem,
        templateState: MutableState<QRTemplate>,
    ) {
        this.kind = 0
        this.bitmapState = bitmapState
        this.stateHolder = stateHolder
        this.callbacks = callbacks
        this.context = context
        this.navigator = navigator
        this.templateState = templateState
    }

    /**
     * Builds the kind 1 instance, reusing the same fields for different types: the ContentType
     * goes in stateHolder and the summary String in templateState.
     */
    constructor(
        stateHolder: ContentType,
        context: Context,
        templateState: String,
        callbacks: x1.i0_2,
        navigator: HistoryItem,
        bitmapState: MutableState<Bitmap?>,
    ) {
        this.kind = 1
        this.stateHolder = stateHolder
        this.context = context
        this.templateState = templateState
        this.callbacks = callbacks
        this.navigator = navigator
        this.bitmapState = bitmapState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        when (this.kind) {
            0 -> {
                val paddingValues = arg1 as PaddingValues
                val composer = arg2 as Composer
                val changedFlags = (arg3 as Number).toInt()
                // When the caller has not already reported the state of paddingValues (its three
                // low bits are 0), the composer is asked directly, and 4 (changed) or 2
                // (unchanged) is recorded. Example: changedFlags 0 with equal padding gives dirty
                // 2.
                val dirty = if ((changedFlags and 0xe) == 0) {
                    changedFlags or (if (composer.changed(paddingValues)) 4 else 2)
                } else {
                    changedFlags
                }
                // Skipping is allowed only when the masked bits read exactly 18 (0x10 plus 0x2,
                // i.e. inputs reported unchanged) and the composer permits it; the node tree from
                // the last composition is then kept as is. Example: dirty 18 with skipping true
                // skips; dirty 20 recomposes.
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // fullSize is kept in a variable because the overlay Surface at the end reuses
                    // the same modifier.
                    val fullSize = Modifier.fillMaxSize()
                    val columnModifier = fullSize.padding(paddingValues)
                    val top = Arrangement.Top
                    // Outer column: items stacked from the top and centred horizontally; it also
                    // receives the scaffold padding through columnModifier.
                    val columnPolicy = columnMeasurePolicy(top, Alignment.CenterHorizontally, composer, 48)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materializeModifier(columnModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // Emits the layout node by hand: create it on first insertion, otherwise reuse
                    // the existing one, then push the measure policy, composition locals, key hash
                    // and modifier. Every startReusableNode here needs a matching endNode later or
                    // the slot table is corrupted.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on insertion or when it differs from the
                    // remembered one, so unchanged recompositions skip the apply.
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        composer.updateRememberedValue(columnHash)
                        composer.apply(columnHash, setCompositeKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
                    // Reading bitmapState.value during composition subscribes this lambda, so a
                    // new bitmap triggers recomposition and swaps spacer and image.
                    val bitmapState = this.bitmapState
                    val previewBitmap = bitmapState.value
                    // The optional image sits in its own replace group so the slots stay aligned
                    // whether or not a bitmap is present.
                    composer.startReplaceGroup(-1887423458)
                    val showModelsPanel = this.stateHolder as MutableState<Boolean>
                    // Records whether the image was emitted: null means no bitmap, and the next
                    // group then emits a spacer in its place.
                    val imageShown: Unit?
                    if (previewBitmap == null) {
                        imageShown = null
                    } else {
                        val imageBitmap = previewBitmap.asImageBitmap()
                        val imageModifier = D0.M(Modifier.fillMaxWidth(1.0f))
                        composer.startReplaceGroup(-461078171)
                        // The click action is built once and kept in the slot table with no keys,
                        // so later recompositions reuse the instance that captured showModelsPanel
                        // the first time.
                        var rememberedClick = composer.rememberedValue()
                        if (rememberedClick == Composer.Empty) {
                            rememberedClick = StateAction(showModelsPanel, 11)
                            composer.updateRememberedValue(rememberedClick)
                        }
                        val onImageClick = rememberedClick as () -> Unit
                        composer.endReplaceGroup()
                        // The clickable modifier routes taps on the preview to the remembered
                        // StateAction, which holds the same state that gates the overlay at the
                        // end.
                        ImageButton(
                            imageBitmap,
                            "",
                            imageModifier.clickable(onClick = onImageClick),
                            null,
                            null,
                            composer,
                            56,
                            248,
                        )
                        imageShown = Unit
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1887423639)
                    // With no bitmap, a spacer with the same full-width modifier keeps the layout
                    // in place of the image.
                    if (imageShown == null) {
                        Spacer(D0.M(Modifier.fillMaxWidth(1.0f)), composer)
                    }
                    composer.endReplaceGroup()
                    // 16dp is used twice: as the gap below the preview and as the tab row's edge
                    // padding.
                    val spacing = 16.dp
                    Spacer(Modifier.height(spacing), composer)
                    val boxModifier = Modifier.fillMaxWidth(1.0f)
                    // Full-width box with centred content, so the single label button below sits
                    // in the middle of the row.
                    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val boxHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxMaterialized = composer.materializeModifier(boxModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        composer.updateRememberedValue(boxHash)
                        composer.apply(boxHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)
                    val buttonLabel = StringResources.string(2131886475, composer)
                    val scope = this.callbacks as oc.e
                    val navigator = this.navigator
                    val context = this.context
                    val templateState = this.templateState as MutableState<QRTemplate>
                    // A new ScopeAction is built on every recomposition with the current bitmap
                    // state, context, navigator and template state; it is not remembered.
                    LabelButton(
                        null,
                        null,
                        buttonLabel,
                        null,
                        false,
                        ScopeAction(scope, bitmapState, context, navigator, templateState),
                        composer,
                        0,
                        27,
                    )
                    // Closes the box node opened above; the outer column and the tab column are
                    // closed at the end of the branch.
                    composer.endNode()
                    Spacer(Modifier.height(12.dp), composer)
                    // Fixed 380dp height keeps the editor area the same size whichever tab's panel
                    // is shown.
                    val tabsModifier = Modifier.height(380.dp)
                    val tabsPolicy = columnMeasurePolicy(top, Alignment.Start, composer, 0)
                    val tabsHash = composer.compoundKeyHash
                    val tabsLocals = composer.currentCompositionLocalMap
                    val tabsMaterialized = composer.materializeModifier(tabsModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(tabsPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(tabsLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != tabsHash) {
                        composer.updateRememberedValue(tabsHash)
                        composer.apply(tabsHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(tabsMaterialized, setModifier)
                    // Six titles, in the same order as tab indices 0 to 5 handled by the switch
                    // below; adding a tab needs both a title here and a branch there.
                    val tabTitles = listOf(
                        StringResources.string(2131886520, composer),
                        StringResources.string(2131886162, composer),
                        StringResources.string(2131886270, composer),
                        StringResources.string(2131886205, composer),
                        StringResources.string(2131886218, composer),
                        StringResources.string(2131886523, composer),
                    )
                    // The selected tab is remembered and starts at 0; it survives recomposition
                    // but resets to 0 when this part of the composition is created again.
                    composer.startReplaceGroup(-461002081)
                    var rememberedTab = composer.rememberedValue()
                    if (rememberedTab == Composer.Empty) {
                        rememberedTab = mutableIntStateOf(0)
                        composer.updateRememberedValue(rememberedTab)
                    }
                    val tabState = rememberedTab as MutableIntState
                    composer.endReplaceGroup()
                    // The row highlights tabState.intValue, and its tab content is given the
                    // titles and the same tabState that picks the panel below.
                    ScrollableTabRow(
                        tabState.intValue,
                        null,
                        0L,
                        0L,
                        spacing,
                        null,
                        null,
                        T0.b_2.c(-1993753907, TabsContent(tabTitles, 3, tabState), composer),
                        composer,
                        12607488,
                    )
                    HorizontalDivider(null, 0.0f, 0L, composer, 0, 7)
                    composer.startReplaceGroup(-460985863)
                    // Template items start as an empty list and are compared structurally, so
                    // writing an equal list does not recompose readers.
                    var rememberedItems = composer.rememberedValue()
                    if (rememberedItems == Composer.Empty) {
                        rememberedItems = mutableStateOf(emptyList<Any?>(), structuralEqualityPolicy())
                        composer.updateRememberedValue(rememberedItems)
                    }
                    val templateItems = rememberedItems as MutableState<List<Any?>>
                    composer.endReplaceGroup()
                    // Keyed on the constant true, so the loader starts once when this UI enters
                    // composition and is not restarted by recomposition; until it updates
                    // templateItems, the tab 0 panel receives the empty list.
                    LaunchedEffect(true, TemplateItemsLoader(context, templateItems, null), composer)
                    // Each branch uses its own replace group key, so switching tabs replaces one
                    // panel's slots rather than reusing another panel's. An index outside 0 to 5
                    // falls to an empty group and shows no panel.
                    when (tabState.intValue) {
                        0 -> {
                            composer.startReplaceGroup(-460975681)
                            // Tab 0 is the only panel given the loaded item list; its
                            // SelectionCallback also captures templateState, so choosing an item
                            // can replace the whole template.
                            TemplateScreens.content(
                                SelectionCallback(navigator, templateState, bitmapState, 2),
                                templateState.value,
                                templateItems.value,
                                composer,
                                576,
                            )
                            composer.endReplaceGroup()
                        }
                        1 -> {
                            composer.startReplaceGroup(-460969785)
                            // Tabs 1 to 5 each pass a TemplateUpdateCallback over navigator and
                            // bitmapState with a distinct trailing number (0 to 4), together with
                            // the current template read from templateState.
                            LogoPickerComposables.content(
                                TemplateUpdateCallback(navigator, bitmapState, 0),
                                templateState.value,
                                composer,
                                64,
                            )
                            composer.endReplaceGroup()
                        }
                        2 -> {
                            composer.startReplaceGroup(-460966618)
                            LogoOptionsComposables.content(
                                TemplateUpdateCallback(navigator, bitmapState, 1),
                                templateState.value,
                                composer,
                                64,
                            )
                            composer.endReplaceGroup()
                        }
                        3 -> {
                            composer.startReplaceGroup(-460963477)
                            BodyShapeComposables.content(
                                TemplateUpdateCallback(navigator, bitmapState, 2),
                                templateState.value,
                                composer,
                                64,
                            )
                            composer.endReplaceGroup()
                        }
                        4 -> {
                            composer.startReplaceGroup(-460960182)
                            EyeOptionsComposables.content(
                                TemplateUpdateCallback(navigator, bitmapState, 3),
                                templateState.value,
                                composer,
                                64,
                            )
                            composer.endReplaceGroup()
                        }
                        5 -> {
                            composer.startReplaceGroup(-460956922)
                            TemplateInfoPanel.content(
                                TemplateUpdateCallback(navigator, bitmapState, 4),
                                templateState.value,
                                composer,
                                64,
                            )
                            composer.endReplaceGroup()
                        }
                        else -> {
                            composer.startReplaceGroup(-1404675644)
                            composer.endReplaceGroup()
                        }
                    }
                    // The first endNode closes the 380dp tab column and the second closes the
                    // outer column opened at the top.
                    composer.endNode()
                    composer.endNode()
                    // The overlay is emitted after the column has closed, so it becomes a sibling
                    // of the column rather than a child, and it appears only while the boolean
                    // state, also captured by the image click action, is true.
                    if (showModelsPanel.value) {
                        Surface(
                            fullSize,
                            null,
                            0L,
                            0L,
                            0.0f,
                            0.0f,
                            null,
                            T0.b_2.c(1940692643, BitmapPreviewContent(bitmapState, 1), composer),
                            composer,
                            12582918,
                            126,
                        )
                    }
                }
                return Unit
            }
            else -> {
                // arg1 is ignored in kind 1; only the composer and the changed flags are used.
                val composer = arg2 as Composer
                val changedFlags = (arg3 as Number).toInt()
                // Skips when the masked flags read 16 (0x51 masks 0x40, 0x10 and 0x1) and the
                // composer allows it. Example: flags 16 with skipping true leaves the previous
                // buttons untouched.
                if ((changedFlags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val action = this.stateHolder as ContentType
                    val titleRes = action.labelRes
                    val clipboardManager = this.callbacks as x1.i0_2
                    val summary = this.templateState as String
                    val activity = this.context
                    // The first button is chosen in order: a non-zero labelRes uses the content
                    // type's own icon, label and ContentAction; otherwise hasDirectAction selects
                    // one fixed label; otherwise another. Example: labelRes 0 with hasDirectAction
                    // true takes the middle branch.
                    if (titleRes != 0) {
                        // Each of the three first-button variants has its own group key, so
                        // changing the content type swaps the button cleanly instead of reusing
                        // another variant's slots.
                        composer.startReplaceGroup(1950948968)
                        IconTextButton(
                            null,
                            action.icon,
                            StringResources.string(action.labelRes, composer),
                            null,
                            ContentAction(action, activity, summary, clipboardManager, 1),
                            composer,
                            0,
                        )
                        composer.endReplaceGroup()
                    } else if (action.hasDirectAction) {
                        composer.startReplaceGroup(1953337456)
                        IconLabel(
                            null,
                            MyIcons.icon(),
                            StringResources.string(2131886441, composer),
                            null,
                            TextAction(activity, summary, 4),
                            composer,
                            0,
                            9,
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1953889132)
                        IconLabel(
                            null,
                            TemplateIcons.icon(),
                            StringResources.string(2131886484, composer),
                            null,
                            TextAction(summary, activity, 5),
                            composer,
                            0,
                            9,
                        )
                        composer.endReplaceGroup()
                    }
                    // After the first button, four buttons follow every time regardless of content
                    // type: clipboard, history, QR code and the scan-icon button.
                    IconLabel(
                        null,
                        IconProvider.icon(),
                        StringResources.string(2131886463, composer),
                        null,
                        ClipboardAction(clipboardManager, summary, activity, 6),
                        composer,
                        0,
                        9,
                    )
                    IconLabel(
                        null,
                        HistoryIcon.icon(),
                        StringResources.string(2131886496, composer),
                        null,
                        TextAction(activity, summary, 6),
                        composer,
                        0,
                        9,
                    )
                    // The QR code icon is built once and then cached.
                    var qrCodeIcon = IconCache.qrCode
                    if (qrCodeIcon == null) {
                        // The 24 by 24 viewport matches the 24dp default size, so one path unit
                        // equals 1dp when the icon is drawn at its default size.
                        val builder = ImageVector.Builder(
                            name = "Rounded.QrCode",
                            defaultWidth = 24.0f.dp,
                            defaultHeight = 24.0f.dp,
                            viewportWidth = 24.0f,
                            viewportHeight = 24.0f,
                            autoMirror = false,
                        )
                        val fillColor = Color.Black
                        val topLeftFill = SolidColor(fillColor)
                        // Outer contour is a rounded square from (3,3) to (11,11) traced right
                        // along the bottom, up, left and down; the inner 5 to 9 square is traced
                        // in the opposite direction, so the default non-zero fill rule leaves it
                        // as a hole.
                        val topLeftFinder = PathBuilder()
                        topLeftFinder.moveTo(5.0f, 11.0f)
                        topLeftFinder.horizontalLineToRelative(4.0f)
                        topLeftFinder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        topLeftFinder.verticalLineTo(5.0f)
                        topLeftFinder.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        topLeftFinder.horizontalLineTo(5.0f)
                        topLeftFinder.curveTo(3.9f, 3.0f, 3.0f, 3.9f, 3.0f, 5.0f)
                        topLeftFinder.verticalLineToRelative(4.0f)
                        topLeftFinder.curveTo(3.0f, 10.1f, 3.9f, 11.0f, 5.0f, 11.0f)
                        topLeftFinder.close()
                        topLeftFinder.moveTo(5.0f, 5.0f)
                        topLeftFinder.horizontalLineToRelative(4.0f)
                        topLeftFinder.verticalLineToRelative(4.0f)
                        topLeftFinder.horizontalLineTo(5.0f)
                        topLeftFinder.verticalLineTo(5.0f)
                        topLeftFinder.close()
                        builder.addPath(pathData = topLeftFinder.nodes, fill = topLeftFill)
                        val bottomLeftFill = SolidColor(fillColor)
                        // Same shape as the top-left block moved down by 10 units: outer 3 to 11
                        // across and 13 to 21 down, hole 5 to 9 by 15 to 19.
                        val bottomLeftFinder = PathBuilder()
                        bottomLeftFinder.moveTo(5.0f, 21.0f)
                        bottomLeftFinder.horizontalLineToRelative(4.0f)
                        bottomLeftFinder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        bottomLeftFinder.verticalLineToRelative(-4.0f)
                        bottomLeftFinder.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        bottomLeftFinder.horizontalLineTo(5.0f)
                        bottomLeftFinder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        bottomLeftFinder.verticalLineToRelative(4.0f)
                        bottomLeftFinder.curveTo(3.0f, 20.1f, 3.9f, 21.0f, 5.0f, 21.0f)
                        bottomLeftFinder.close()
                        bottomLeftFinder.moveTo(5.0f, 15.0f)
                        bottomLeftFinder.horizontalLineToRelative(4.0f)
                        bottomLeftFinder.verticalLineToRelative(4.0f)
                        bottomLeftFinder.horizontalLineTo(5.0f)
                        bottomLeftFinder.verticalLineTo(15.0f)
                        bottomLeftFinder.close()
                        builder.addPath(pathData = bottomLeftFinder.nodes, fill = bottomLeftFill)
                        val topRightFill = SolidColor(fillColor)
                        // Top-right block: outer 13 to 21 across and 3 to 11 down, traced opposite
                        // to its 15 to 19 by 5 to 9 inner square, which therefore stays empty.
                        val topRightFinder = PathBuilder()
                        topRightFinder.moveTo(13.0f, 5.0f)
                        topRightFinder.verticalLineToRelative(4.0f)
                        topRightFinder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        topRightFinder.horizontalLineToRelative(4.0f)
                        topRightFinder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        topRightFinder.verticalLineTo(5.0f)
                        topRightFinder.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        topRightFinder.horizontalLineToRelative(-4.0f)
                        topRightFinder.curveTo(13.9f, 3.0f, 13.0f, 3.9f, 13.0f, 5.0f)
                        topRightFinder.close()
                        topRightFinder.moveTo(19.0f, 9.0f)
                        topRightFinder.horizontalLineToRelative(-4.0f)
                        topRightFinder.verticalLineTo(5.0f)
                        topRightFinder.horizontalLineToRelative(4.0f)
                        topRightFinder.verticalLineTo(9.0f)
                        topRightFinder.close()
                        builder.addPath(pathData = topRightFinder.nodes, fill = topRightFill)
                        val dot1Fill = SolidColor(fillColor)
                        // Each dot is a 2 by 2 square with corners rounded by 0.5. This one spans
                        // 19 to 21 on both axes, centred at (20,20) in the lower-right quadrant.
                        val dot1 = PathBuilder()
                        dot1.moveTo(21.0f, 20.5f)
                        dot1.verticalLineToRelative(-1.0f)
                        dot1.curveToRelative(0.0f, -0.28f, -0.22f, -0.5f, -0.5f, -0.5f)
                        dot1.horizontalLineToRelative(-1.0f)
                        dot1.curveToRelative(-0.28f, 0.0f, -0.5f, 0.22f, -0.5f, 0.5f)
                        dot1.verticalLineToRelative(1.0f)
                        dot1.curveToRelative(0.0f, 0.28f, 0.22f, 0.5f, 0.5f, 0.5f)
                        dot1.horizontalLineToRelative(1.0f)
                        dot1.curveTo(20.78f, 21.0f, 21.0f, 20.78f, 21.0f, 20.5f)
                        dot1.close()
                        builder.addPath(pathData = dot1.nodes, fill = dot1Fill)
                        val dot2Fill = SolidColor(fillColor)
                        // Second dot spans 13 to 15 on both axes, centre (14,14); together with
                        // the others it fills the lower-right quadrant with a pattern of 2 by 2
                        // dots.
                        val dot2 = PathBuilder()
                        dot2.moveTo(13.0f, 13.5f)
                        dot2.verticalLineToRelative(1.0f)
                        dot2.curveToRelative(0.0f, 0.28f, 0.22f, 0.5f, 0.5f, 0.5f)
                        dot2.horizontalLineToRelative(1.0f)
                        dot2.curveToRelative(0.28f, 0.0f, 0.5f, -0.22f, 0.5f, -0.5f)
                        dot2.verticalLineToRelative(-1.0f)
                        dot2.curveToRelative(0.0f, -0.28f, -0.22f, -0.5f, -0.5f, -0.5f)
                        dot2.horizontalLineToRelative(-1.0f)
                        dot2.curveTo(13.22f, 13.0f, 13.0f, 13.22f, 13.0f, 13.5f)
                        dot2.close()
                        builder.addPath(pathData = dot2.nodes, fill = dot2Fill)
                        val dot3Fill = SolidColor(fillColor)
                        // Centre (16,16), spanning 15 to 17 on both axes, diagonally next to the
                        // (14,14) dot.
                        val dot3 = PathBuilder()
                        dot3.moveTo(16.5f, 15.0f)
                        dot3.horizontalLineToRelative(-1.0f)
                        dot3.curveToRelative(-0.28f, 0.0f, -0.5f, 0.22f, -0.5f, 0.5f)
                        dot3.verticalLineToRelative(1.0f)
                        dot3.curveToRelative(0.0f, 0.28f, 0.22f, 0.5f, 0.5f, 0.5f)
                        dot3.horizontalLineToRelative(1.0f)
                        dot3.curveToRelative(0.28f, 0.0f, 0.5f, -0.22f, 0.5f, -0.5f)
                        dot3.verticalLineToRelative(-1.0f)
                        dot3.curveTo(17.0f, 15.22f, 16.78f, 15.0f, 16.5f, 15.0f)
                        dot3.close()
                        builder.addPath(pathData = dot3.nodes, fill = dot3Fill)
                        val dot4Fill = SolidColor(fillColor)
                        // Centre (14,18), spanning 13 to 15 across and 17 to 19 down.
                        val dot4 = PathBuilder()
                        dot4.moveTo(13.0f, 17.5f)
                        dot4.verticalLineToRelative(1.0f)
                        dot4.curveToRelative(0.0f, 0.28f, 0.22f, 0.5f, 0.5f, 0.5f)
                        dot4.horizontalLineToRelative(1.0f)
                        dot4.curveToRelative(0.28f, 0.0f, 0.5f, -0.22f, 0.5f, -0.5f)
                        dot4.verticalLineToRelative(-1.0f)
                        dot4.curveToRelative(0.0f, -0.28f, -0.22f, -0.5f, -0.5f, -0.5f)
                        dot4.horizontalLineToRelative(-1.0f)
                        dot4.curveTo(13.22f, 17.0f, 13.0f, 17.22f, 13.0f, 17.5f)
                        dot4.close()
                        builder.addPath(pathData = dot4.nodes, fill = dot4Fill)
                        val dot5Fill = SolidColor(fillColor)
                        // Centre (16,20), spanning 15 to 17 across and 19 to 21 down, along the
                        // bottom edge.
                        val dot5 = PathBuilder()
                        dot5.moveTo(15.5f, 21.0f)
                        dot5.horizontalLineToRelative(1.0f)
                        dot5.curveToRelative(0.28f, 0.0f, 0.5f, -0.22f, 0.5f, -0.5f)
                        dot5.verticalLineToRelative(-1.0f)
                        dot5.curveToRelative(0.0f, -0.28f, -0.22f, -0.5f, -0.5f, -0.5f)
                        dot5.horizontalLineToRelative(-1.0f)
                        dot5.curveToRelative(-0.28f, 0.0f, -0.5f, 0.22f, -0.5f, 0.5f)
                        dot5.verticalLineToRelative(1.0f)
                        dot5.curveTo(15.0f, 20.78f, 15.22f, 21.0f, 15.5f, 21.0f)
                        dot5.close()
                        builder.addPath(pathData = dot5.nodes, fill = dot5Fill)
                        val dot6Fill = SolidColor(fillColor)
                        // Centre (18,18), spanning 17 to 19 on both axes.
                        val dot6 = PathBuilder()
                        dot6.moveTo(17.5f, 19.0f)
                        dot6.horizontalLineToRelative(1.0f)
                        dot6.curveToRelative(0.28f, 0.0f, 0.5f, -0.22f, 0.5f, -0.5f)
                        dot6.verticalLineToRelative(-1.0f)
                        dot6.curveToRelative(0.0f, -0.28f, -0.22f, -0.5f, -0.5f, -0.5f)
                        dot6.horizontalLineToRelative(-1.0f)
                        dot6.curveToRelative(-0.28f, 0.0f, -0.5f, 0.22f, -0.5f, 0.5f)
                        dot6.verticalLineToRelative(1.0f)
                        dot6.curveTo(17.0f, 18.78f, 17.22f, 19.0f, 17.5f, 19.0f)
                        dot6.close()
                        builder.addPath(pathData = dot6.nodes, fill = dot6Fill)
                        val dot7Fill = SolidColor(fillColor)
                        // Centre (18,14), spanning 17 to 19 across and 13 to 15 down.
                        val dot7 = PathBuilder()
                        dot7.moveTo(18.5f, 13.0f)
                        dot7.horizontalLineToRelative(-1.0f)
                        dot7.curveToRelative(-0.28f, 0.0f, -0.5f, 0.22f, -0.5f, 0.5f)
                        dot7.verticalLineToRelative(1.0f)
                        dot7.curveToRelative(0.0f, 0.28f, 0.22f, 0.5f, 0.5f, 0.5f)
                        dot7.horizontalLineToRelative(1.0f)
                        dot7.curveToRelative(0.28f, 0.0f, 0.5f, -0.22f, 0.5f, -0.5f)
                        dot7.verticalLineToRelative(-1.0f)
                        dot7.curveTo(19.0f, 13.22f, 18.78f, 13.0f, 18.5f, 13.0f)
                        dot7.close()
                        builder.addPath(pathData = dot7.nodes, fill = dot7Fill)
                        val dot8Fill = SolidColor(fillColor)
                        // Centre (20,16), spanning 19 to 21 across and 15 to 17 down; this is the
                        // last of eight dots.
                        val dot8 = PathBuilder()
                        dot8.moveTo(19.5f, 17.0f)
                        dot8.horizontalLineToRelative(1.0f)
                        dot8.curveToRelative(0.28f, 0.0f, 0.5f, -0.22f, 0.5f, -0.5f)
                        dot8.verticalLineToRelative(-1.0f)
                        dot8.curveToRelative(0.0f, -0.28f, -0.22f, -0.5f, -0.5f, -0.5f)
                        dot8.horizontalLineToRelative(-1.0f)
                        dot8.curveToRelative(-0.28f, 0.0f, -0.5f, 0.22f, -0.5f, 0.5f)
                        dot8.verticalLineToRelative(1.0f)
                        dot8.curveTo(19.0f, 16.78f, 19.22f, 17.0f, 19.5f, 17.0f)
                        dot8.close()
                        builder.addPath(pathData = dot8.nodes, fill = dot8Fill)
                        // The finished vector is stored in the cache, so every later composition
                        // skips all the path building above.
                        qrCodeIcon = builder.build()
                        IconCache.qrCode = qrCodeIcon
                    }
                    val qrCodeLabel = StringResources.string(2131886503, composer)
                    val navigator = this.navigator
                    // A new NavigatorAction is created on each recomposition from the current
                    // navigator and context; unlike the last button's action, it is not
                    // remembered.
                    IconLabel(
                        null,
                        qrCodeIcon,
                        qrCodeLabel,
                        null,
                        NavigatorAction(navigator, activity),
                        composer,
                        0,
                        9,
                    )
                    val lastIcon = ScanIcon.icon()
                    val lastLabel = StringResources.string(2131886111, composer)
                    // The last action is remembered with no keys, so it keeps the bitmapState
                    // captured in the first composition even if this lambda later holds a
                    // different one.
                    composer.startReplaceGroup(478750467)
                    var rememberedAction = composer.rememberedValue()
                    if (rememberedAction == Composer.Empty) {
                        val bitmapState = this.bitmapState
                        rememberedAction = BitmapStateAction(bitmapState, 2)
                        composer.updateRememberedValue(rememberedAction)
                    }
                    val bitmapAction = rememberedAction as () -> Unit
                    composer.endReplaceGroup()
                    IconLabel(
                        null,
                        lastIcon,
                        lastLabel,
                        null,
                        bitmapAction,
                        composer,
                        24576,
                        9,
                    )
                }
                // Kind 1 also returns Unit; its buttons were emitted through the composer.
                return Unit
            }
        }
    }
}
