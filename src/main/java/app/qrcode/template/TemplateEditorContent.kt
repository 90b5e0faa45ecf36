/*
 * Provides three composable bodies chosen by caseIndex, each set up by one public constructor: a
 * focusable template text field, an AboutContent sheet with a remembered URL callback, and a
 * full-screen column. The column shows a last-time date formatted from a preference flow, headline
 * text with a bold middle line, a card, an n/3 counter drawn with the primary colour, a share
 * button and help text. It also starts ShareLaunchEffect. Each constructor maps its arguments onto
 * the shared owner, state, payload and callback slots, and the matching branch casts them back.
 */
package app.qrcode.template

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.main.CardContent
import app.qrcode.AboutScreen
import app.qrcode.ShareUtils
import app.qrcode.TextFieldHost
import app.qrcode.template.ShareActionLambda
import app.qrcode.effects.ShareLaunchEffect
import app.history.DeviceCheck
import app.history.HistoryItem
import app.qrcode.history.PreferenceValueFlow
import app.ui2.AppHolder
import app.ui3.HistoryIcon
import app.ui3.ShareButton
import capture.StateUpdateLambda
import capture.TemplateFieldUpdater
import im.fdx.qrcode.ui.custom.QRTemplate
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope

/**
 * The slots are untyped, and their meaning depends on caseIndex. Since only the public
 * constructors fill them, the casts in invoke match what was stored.
 */
class TemplateEditorContent private constructor(
    private val caseIndex: Int,
    private val owner: Any?,
    private val state: MutableState<*>,
    private val payload: Any?,
    private val callback: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Case 0: owner is the FocusRequester, state the text state, payload the template and callback
     * the change lambda.
     */
    constructor(
        focusRequester: FocusRequester,
        textState: MutableState<*>,
        template: QRTemplate,
        onTemplateChange: TemplateLambda
    ) : this(0, focusRequester, textState, template, onTemplateChange)

    /**
     * Case 1: owner is the scope, payload the SheetState and callback the history state. The
     * stored order differs from the parameter order.
     */
    constructor(
        scope: CoroutineScope,
        sheetState: SheetState,
        state: MutableState<*>,
        historyState: MutableState<*>
    ) : this(1, scope, state, sheetState, historyState)

    /**
     * Case 2: owner is the counter state, payload the Context and callback the scope, each swapped
     * relative to the parameter list.
     */
    constructor(
        scope: CoroutineScope,
        state: MutableState<*>,
        context: Context,
        counterState: MutableState<*>
    ) : this(2, counterState, state, context, scope)

    /**
     * p1 is read only by the else branch, as PaddingValues. p2 is the Composer and p3 the Int
     * change bits in every branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) = when (caseIndex) {
        0 -> {
            val c = p2 as Composer
            val bits = p3 as Int
            if (bits and 0x51 == 0x10 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                val textState = state
                val value = textState.value as TextFieldValue
                // Attaching owner as the FocusRequester lets whoever holds it move keyboard focus
                // into this field.
                val mod = Modifier.focusRequester(owner as FocusRequester)
                val keyboard = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done)
                val onTemplateChange = callback as TemplateLambda
                val template = payload as QRTemplate
                // The field shows the current TextFieldValue and passes edits to a
                // TemplateFieldUpdater that holds the template, the change lambda and the text
                // state.
                TextFieldHost.TextFieldContent(
                    mod, value,
                    TemplateFieldUpdater(template, onTemplateChange, textState, 5),
                    null, false, null, null, false, null, keyboard, c, 805309440, 496
                )
            }
            Unit
        }
        1 -> {
            val s = p2 as Composer
            val bits = p3 as Int
            if (bits and 0x51 == 0x10 && s.skipping) {
                s.skipToGroupEnd()
            } else {
                // callback's state value must be a HistoryItem, or the cast throws.
                val str = (callback as MutableState<*>).value as HistoryItem
                s.startReplaceableGroup(138832036)
                val stateChanged = s.changed(state)
                var next = s.rememberedValue()
                // The URL callback is created on first composition (Composer.Empty) or when state
                // changed, and reused otherwise. This keeps AboutContent's lambda the same across
                // recompositions.
                if (stateChanged || next == Composer.Empty) {
                    next = StateUpdateLambda(state, 22)
                    s.updateRememberedValue(next)
                }
                val urlCallback = next as (String) -> Unit
                s.endReplaceableGroup()
                AboutScreen.AboutContent(owner as CoroutineScope, str, payload as SheetState, urlCallback, s, 72)
            }
            Unit
        }
        else -> {
            val paddingValues = p1 as PaddingValues
            val cc = p2 as Composer
            val ccBits = p3 as Int
            // When ccBits has none of the 0xe bits set, paddingValues is compared here and 4
            // (changed) or 2 (unchanged) is ORed in. For example, ccBits 0x10 with equal padding
            // gives 0x12, which masked with 0x5b is 18, so the body may skip. Changed padding
            // gives 0x14, masked 0x10, so it redraws.
            val scopeBit = if (ccBits and 0xe == 0) ccBits or (if (cc.changed(paddingValues)) 4 else 2) else ccBits
            if (scopeBit and 0x5b == 18 && cc.skipping) {
                cc.skipToGroupEnd()
            } else {
                // The column fills the screen, applies the given padding plus 16dp more, and
                // centres its children horizontally.
                val basePadH = Modifier.fillMaxSize().padding(paddingValues)
                val pad16 = basePadH.padding(16.dp)
                val bm = columnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally, cc, 48)
                val hash = cc.compoundKeyHash
                val locals = cc.currentCompositionLocalMap
                val modMat = cc.materialize(pad16)
                val factory = ComposeUiNode.Constructor
                // The node is built by hand: create or reuse it, set the policy, locals, key hash
                // and modifier, and then emit the children. The endNode at the end of this branch
                // closes it.
                cc.startReusableNode()
                if (cc.inserting) {
                    cc.createNode(factory)
                } else {
                    cc.useNode()
                }
                Updater<ComposeUiNode>(cc).set(bm, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(cc).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // Store the composite key hash on the node when it is new or has changed
                if (cc.inserting || cc.rememberedValue() != hash) {
                    cc.updateRememberedValue(hash)
                    cc.apply(hash, setKeyHash)
                }
                Updater<ComposeUiNode>(cc).set(modMat, ComposeUiNode.SetModifier)

                val lastKey = DeviceCheck.E
                val lastFlow = DeviceCheck.instance(AppHolder.getApp()).data
                // The value starts at 0L until the flow emits, so the last-time line below stays
                // hidden until a positive value arrives.
                val lastTimeState = collectAsState(PreferenceValueFlow(lastFlow, lastKey, 2), 0L, null, cc, 56, 2)
                val dateMs = (lastTimeState.value as Number).toLong()
                cc.startReplaceableGroup(-658343506)
                val calChanged = cc.changed(dateMs)
                var dateState = cc.rememberedValue()
                val empty = Composer.Empty
                // The formatted date is rebuilt only on first composition or when dateMs changes.
                // For example, a new value from the flow changes dateMs and replaces the
                // remembered state with a freshly formatted string.
                if (calChanged || dateState == empty) {
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = (lastTimeState.value as Number).toLong()
                    dateState = mutableStateOf(ShareUtils.formatDate(calendar), structuralEqualityPolicy())
                    cc.updateRememberedValue(dateState)
                }
                val dateStateVal = dateState as MutableState<String>
                cc.endReplaceableGroup()

                cc.startReplaceableGroup(-658336807)
                val aStr = AnnotatedString.Builder()
                aStr.append(stringResource(2131886259, cc))
                cc.startReplaceableGroup(-658333108)
                // pushStyle returns an index that pop closes in finally, so the bold span ends
                // after the middle line even if reading the resource throws. The text appended
                // after it is not bold.
                val boldIndex = aStr.pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
                try {
                    aStr.append("\n" + stringResource(2131886557, cc) + "\n")
                } finally {
                    aStr.pop(boldIndex)
                }
                cc.endReplaceableGroup()
                aStr.append(stringResource(2131886460, cc))
                val annotatedStr = aStr.toAnnotatedString()
                cc.endReplaceableGroup()

                val titleMod = Modifier.padding(16.dp)
                val typography = LocalTypography
                Text(
                    annotatedStr, titleMod, 0L, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0,
                    false, 0, 0, null, null, cc.consume(typography).headlineSmall, cc, 48, 0, 130556
                )

                val desc = stringResource(2131886559, cc)
                val descStyle = cc.consume(typography).labelMedium
                Text(
                    desc, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, descStyle, cc, 0, 0, 65534
                )

                val qrTxtMod = Modifier.padding(16.dp)
                ElevatedCard(
                    qrTxtMod, null, null, null,
                    composableLambda(cc, 142616661, true, CardContent(state, 2)),
                    cc, 24582, 14
                )

                Spacer(cc, Modifier.height(8.dp))

                val primary = cc.consume(LocalColorScheme).primary
                val counterState = owner as MutableState<Int>
                // The counter is shown out of a fixed 3, so a value of 2 reads 2/3.
                val counterStr = counterState.value.toString() + "/3"
                cc.startReplaceableGroup(-658305419)
                val colorChanged = cc.changed(primary)
                var counterDrawLambda = cc.rememberedValue()
                // The draw lambda is remembered against the primary colour only. The counter is
                // passed as its state object, so a colour change rebuilds the lambda but a counter
                // change does not.
                if (colorChanged || counterDrawLambda == empty) {
                    counterDrawLambda = ShareActionLambda(primary, counterState)
                    cc.updateRememberedValue(counterDrawLambda)
                }
                val counterDraw = counterDrawLambda as ContentDrawScope.() -> Unit
                cc.endReplaceableGroup()
                // drawWithContent comes before padding(48.dp), so its draw area includes the 48dp
                // padding around the text.
                val txtCounterMod = Modifier.drawWithContent(counterDraw).padding(48.dp)
                val counterStyle = cc.consume(typography).titleMedium
                Text(
                    counterStr, txtCounterMod, 0L, 24.sp, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, counterStyle, cc, 3072, 0, 65524
                )

                Spacer(cc, Modifier.height(8.dp))

                cc.startReplaceableGroup(-658285676)
                // This reads the latest collected value, not dateMs. Zero or a negative value
                // hides the line.
                if ((lastTimeState.value as Number).toLong() > 0L) {
                    val totalStr = stringResource(2131886182, cc) + " " + dateStateVal.value
                    val totalMod = Modifier.padding(16.dp)
                    Text(
                        totalStr, totalMod, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, cc, 48, 0, 131068
                    )
                }
                cc.endReplaceableGroup()

                Spacer(cc, Modifier.height(16.dp))

                val shareIcon = HistoryIcon.get()
                val shareLabel = stringResource(2131886260, cc)
                val ctx2 = payload as Context
                // The button's click runs a ContextStateAction built from the Context and state
                // with case 4.
                ShareButton.Table(null, shareIcon, shareLabel, null, false, ContextStateAction(ctx2, state, 4), cc, 0, 25)

                Spacer(cc, Modifier.height(24.dp))

                val helpStr = stringResource(2131886080, cc) + "\n" + stringResource(2131886243, cc)
                val helpMod = Modifier.fillMaxWidth(1.0f)
                val helpStyle = cc.consume(typography).bodySmall
                Text(
                    helpStr, helpMod, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, helpStyle, cc, 48, 0, 65532
                )

                // callback is cast back to the scope stored by the third constructor and handed,
                // with the Context and counter state, to ShareLaunchEffect.
                val eff = ShareLaunchEffect(ctx2, callback as CoroutineScope, counterState, null)
                // The effect is started with Unit as its key, which never changes, so
                // recomposition alone does not restart it.
                LaunchedEffect(cc, eff, Unit)
                // Closes the column node only after every child and the effect have been emitted.
                cc.endNode()
            }
            Unit
        }
    }
}
