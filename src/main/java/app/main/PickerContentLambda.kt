/*
 * Holds five item renderers selected by kind, each called with four untyped arguments. Kinds 0 to
 * 2 draw list cells: a ListEntry card, an image option swatch and a two-layer eye shape. Kind 3
 * draws a history row in a grid, and any other kind shows an animated entry. The constructor slots
 * are cast to different types in each branch, so the kind must match the values passed in or a
 * cast throws ClassCastException.
 */
package app.main

import I0.F0
import I0.I0_2
import I0.V3_2
import I0.Y4_2
import L0.Z0_2
import L0.d0_2
import L0.h0_2
import L5.J4_2
import L5.V_2
import L5.f5_2
import L5.l5_2
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import app.actions.ClickLambda
import app.editor.EditorState
import app.entries.EntryContentLambda
import app.entries.ListEntry
import app.history.HistoryItem
import app.historyactions.HistoryActionLambda
import app.options.ImageOption
import app.widgets.HistoryRows
import e0.f0_2
import im.fdx.qrcode.ui.custom.EyeShapeType
import im.fdx.qrcode.ui.custom.QRTemplate
import kotlin.jvm.internal.Lambda
import x1.i0_2

/**
 * Slot roles per kind are as follows. In kind 0, items is an ArrayList of ListEntry, state the
 * colors, handler the scope, callback the activity and extra the shapes. In kind 1, items is an
 * ArrayList of ImageOption, state a list, handler the index holder, callback a QRTemplate and
 * extra an EditorState. Kind 2 moves these around, so that handler is the QRTemplate, callback the
 * EditorState and extra an h0_2 holder.
 */
class PickerContentLambda(
    val items: Any?,
    val state: Any?,
    val handler: Any?,
    val callback: Any?,
    val extra: Any?,
    val kind: Int,
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Builds kind 3. The order changes here: actionFlag goes into extra and activity into
     * callback, which matches the casts in branch 3.
     */
    constructor(list: List<*>, favHolder: d0_2, actionTarget: d0_2, actionFlag: d0_2, activity: c.k_2) :
        this(list, favHolder, actionTarget, activity, actionFlag, 3)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val itemScope = p1 as p0.j
                val index = (p2 as Number).toInt()
                val composer = p3 as L0.q_2
                val changed = (p4 as Number).toInt()
                // This is the same mask logic as the other item branches. When the bits in 6 of
                // changed are zero, composer.f on the scope adds 4 or 2. When the bits in 0x30 are
                // zero, composer.d on the index adds 32 or 16.
                var dirty = if ((changed and 6) == 0) (if (composer.f(itemScope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) dirty = dirty or (if (composer.d(index)) 32 else 16)
                // Skipping needs dirty masked by 0x93 to equal 146, and bit 128 can only come from
                // changed. With changed=128 and both checks false, dirty is 146, and composer.z()
                // decides.
                if ((dirty and 0x93) == 146 && composer.z()) {
                    composer.N()
                } else {
                    // items must be an ArrayList, not just any List. An index out of range throws
                    // IndexOutOfBoundsException.
                    val item = (items as ArrayList<*>)[index] as ListEntry
                    composer.U(194684070)
                    val cardModifier = androidx.compose.foundation.layout.a.k(X0.n_2.A, 8f, 6)
                    val cardShape = v0.e.a(12f)
                    val scope = handler as oc.e
                    val activity = callback as c.k_2
                    val shapes = extra as Y4_2
                    val colors = state as i0_2
                    // ItemClickAction with flag 0 receives the entry with the colors, scope,
                    // activity and shapes. EntryContentLambda with kind 4 draws the card body from
                    // the same entry.
                    V3_2.e(
                        ItemClickAction(item, colors, scope, activity, shapes, 0), cardModifier, false, cardShape,
                        null, null, null,
                        T0.b_2.c(-15397871, EntryContentLambda(4, item), composer), composer, 12582960, 116,
                    )
                    composer.p(false)
                }
            }

            1 -> {
                val itemScope = p1 as p0.j
                val index = (p2 as Number).toInt()
                val composer = p3 as L0.q_2
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) (if (composer.f(itemScope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) dirty = dirty or (if (composer.d(index)) 32 else 16)
                if ((dirty and 0x93) == 146 && composer.z()) {
                    composer.N()
                } else {
                    // Kind 1 wraps one image option in a box node. The steps from composer.Y
                    // through the last L0.e.W call recur for every box node in this file and must
                    // keep this order, with l(nodeFactory) only when composer.O is true.
                    val colorItem = (items as ArrayList<*>)[index] as ImageOption
                    composer.U(1965059666)
                    val center = X0.b_2.B
                    val modifierCompanion = X0.n_2.A
                    val boxPolicy = n0.r_2.e(center, false)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = X0.a.d(composer, modifierCompanion)
                    val nodeFactory = w1.j.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    L0.e.W(composer, w1.j.f, boxPolicy)
                    L0.e.W(composer, w1.j.e, localMap)
                    val setKeyHash = w1.j.g
                    if (composer.O || composer.I() != keyHash) {
                        B0.g_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    L0.e.W(composer, w1.j.d, materialized)
                    val painter = V_2.a(colorItem.imageRes(), composer, 0)
                    composer.U(871335913)
                    val backgroundModifier = androidx.compose.foundation.a.b(
                        androidx.compose.foundation.layout.c_2.l(modifierCompanion, 80f), e1.v_2.f, e1.U_2.a_2,
                    )
                    // The same corner value goes into both the clip shape and the border shape, so
                    // the outline follows the rounded clip of the 80-unit swatch.
                    val corner = 4f
                    val clipped = android.support.v4.media.session.a.a(backgroundModifier, v0.e.a(corner))
                    composer.U(871337061)
                    val stateHolder: Z0_2 = handler as d0_2
                    // The selected index is read from the handler holder and compared with
                    // listRef.indexOf(colorItem). indexOf returns the first match, so equal items
                    // in the list all compare against the first one's index and highlight
                    // together, and an item missing from the list compares as -1.
                    val selectedIndex = (stateHolder.value as Number).toInt()
                    val listRef = state as List<Any?>
                    val borderModifier = if (selectedIndex == listRef.indexOf(colorItem)) {
                        // The selected swatch gets a 1-unit border in the color read from
                        // composer.k(I0_2.a).
                        f5_2.a(clipped, 1f, (composer.k(I0_2.a) as F0).a, v0.e.a(corner))
                    } else {
                        clipped
                    }
                    composer.p(false)
                    composer.p(false)
                    val editor = extra as EditorState
                    val selection = handler as d0_2
                    val templates = state as List<*>
                    val template = callback as QRTemplate
                    // The click modifier wraps the bordered modifier. ItemClickAction with flag 1
                    // receives the templates, the option, the template, the editor and the
                    // selection holder.
                    val clickModifier = androidx.compose.foundation.a.d(
                        borderModifier, false, null,
                        ItemClickAction(templates, colorItem, template, editor, selection, 1), 7,
                    )
                    composer.U(871356274)
                    val tint: e1.n_2?
                    if ((stateHolder.value as Number).toInt() == listRef.indexOf(colorItem)) {
                        val colorValue = e1.v_2.b(0.2f, (composer.k(I0_2.a) as F0).a)
                        val filter: ColorFilter
                        // From API 29 the filter comes from e1.o_2.a.a. Older releases build a
                        // PorterDuffColorFilter from the ARGB int and the mode that e1.U_2.M
                        // returns for code 9, so both paths use the same code, 9, which is also
                        // passed to e1.n_2.
                        if (Build.VERSION.SDK_INT >= 29) {
                            filter = e1.o_2.a.a(colorValue, 9)
                        } else {
                            val argb = e1.U_2.I(colorValue)
                            val mode: PorterDuff.Mode = e1.U_2.M(9)
                            filter = PorterDuffColorFilter(argb, mode)
                        }
                        tint = e1.n_2(colorValue, 9, filter)
                    } else {
                        tint = null
                    }
                    composer.p(false)
                    // This branch has four U calls and four p(false) calls, plus one Y call and
                    // one p(true). Any edit that adds to one side needs the matching call on the
                    // other.
                    l5_2.a(painter, "", clickModifier, null, null, 0.0f, tint, composer, 56, 56)
                    composer.p(true)
                    composer.p(false)
                }
            }

            2 -> {
                val itemScope = p1 as p0.j
                val index = (p2 as Number).toInt()
                val composer = p3 as L0.q_2
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) (if (composer.f(itemScope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) dirty = dirty or (if (composer.d(index)) 32 else 16)
                if ((dirty and 0x93) == 146 && composer.z()) {
                    composer.N()
                } else {
                    // Kind 2 draws one eye shape: an outer clickable box holds an inner box that
                    // contains the back and front layer icons.
                    val shapeType = (items as List<*>)[index] as EyeShapeType
                    composer.U(-847956658)
                    val modifierCompanion = X0.n_2.A
                    val topStart = X0.b_2.A
                    val boxPolicy = n0.r_2.e(topStart, false)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = X0.a.d(composer, modifierCompanion)
                    val nodeFactory = w1.j.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    val setPolicy = w1.j.f
                    L0.e.W(composer, setPolicy, boxPolicy)
                    val setLocalMap = w1.j.e
                    L0.e.W(composer, setLocalMap, localMap)
                    val setKeyHash = w1.j.g
                    if (composer.O || composer.I() != keyHash) {
                        B0.g_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = w1.j.d
                    L0.e.W(composer, setModifier, materialized)
                    composer.U(1580431451)
                    // The casts differ from kind 1. Here callback is the EditorState, handler the
                    // QRTemplate, and extra the h0_2 holder whose g() value is compared with the
                    // item's position.
                    val editor = callback as EditorState
                    val selection = extra as h0_2
                    val handlerHolder = state as List<*>
                    val template = handler as QRTemplate
                    val clickModifier = androidx.compose.foundation.a.d(
                        modifierCompanion, false, null,
                        ItemClickAction(handlerHolder, shapeType, template, editor, selection, 2), 7,
                    )
                    composer.U(1580432359)
                    val selectedIndex = (extra as h0_2).g()
                    val typeIndex = (state as List<Any?>).indexOf(shapeType)
                    val rectangle = e1.U_2.a_2
                    // The 2-unit border with shape e1.U_2.a_2 is applied on top of the click
                    // modifier. Kind 1 does the reverse: its click modifier wraps the border.
                    val borderModifier = if (selectedIndex == typeIndex) {
                        f5_2.a(clickModifier, 2f, (composer.k(I0_2.a) as F0).a, rectangle)
                    } else {
                        clickModifier
                    }
                    composer.p(false)
                    composer.p(false)
                    // The combined modifier becomes the modifier of the inner box, which is built
                    // below with the same node steps and reuses nodeFactory, setPolicy,
                    // setLocalMap, setKeyHash and setModifier.
                    val backgroundModifier = androidx.compose.foundation.a.b(borderModifier, e1.v_2.f, rectangle)
                    val innerPolicy = n0.r_2.e(topStart, false)
                    val innerKeyHash = composer.P
                    val innerLocalMap = composer.m()
                    val innerMaterialized = X0.a.d(composer, backgroundModifier)
                    composer.Y()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    L0.e.W(composer, setPolicy, innerPolicy)
                    L0.e.W(composer, setLocalMap, innerLocalMap)
                    if (composer.O || composer.I() != innerKeyHash) {
                        B0.g_2.t(innerKeyHash, composer, innerKeyHash, setKeyHash)
                    }
                    L0.e.W(composer, setModifier, innerMaterialized)
                    // Both layers are drawn stacked in the same box
                    val backPainter = V_2.a(shapeType.backLayer.iconRes(), composer, 0)
                    // Both icons use the same 60-unit size and 4-unit padding, so they occupy the
                    // same area. The back layer is drawn first.
                    val iconSize = 60f
                    val sizedModifier = androidx.compose.foundation.layout.c_2.l(modifierCompanion, iconSize)
                    val iconPadding = 4f
                    l5_2.a(
                        backPainter, "", androidx.compose.foundation.layout.a.j(sizedModifier, iconPadding),
                        null, null, 0.0f, null, composer, 440, 120,
                    )
                    l5_2.a(
                        V_2.a(shapeType.frontLayer.iconRes(), composer, 0), "",
                        androidx.compose.foundation.layout.a.j(
                            androidx.compose.foundation.layout.c_2.l(modifierCompanion, iconSize), iconPadding,
                        ),
                        null, null, 0.0f, null, composer, 440, 120,
                    )
                    // This branch opens two Y nodes and three U groups, and the two p(true) here
                    // plus the three p(false) calls in total match those counts.
                    composer.p(true)
                    composer.p(true)
                    composer.p(false)
                }
            }

            3 -> {
                // Kind 3 is a grid item, so p1 is cast to o0.b_2 instead of p0.j.
                val gridScope = p1 as o0.b_2
                val index = (p2 as Number).toInt()
                val composer = p3 as L0.q_2
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) (if (composer.f(gridScope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) dirty = dirty or (if (composer.d(index)) 32 else 16)
                if ((dirty and 0x93) == 146 && composer.z()) {
                    composer.N()
                } else {
                    val histItem = (items as List<*>)[index] as HistoryItem
                    composer.U(-1180764846)
                    // state, handler and extra are three separate d0_2 holders. state is read as a
                    // Boolean and passed to both ClickLambda and ItemActionLambda, while handler
                    // and extra go to HistoryActionLambda.
                    val favHolder = state as d0_2
                    val isFav = favHolder.value as Boolean
                    val onFav = ClickLambda(2, histItem, favHolder, false)
                    val actionFlag = extra as d0_2
                    val actionTarget = handler as d0_2
                    val onAction = HistoryActionLambda(histItem, actionTarget, actionFlag)
                    val activity = callback as c.k_2
                    // The mask passed on keeps only the dirty bits in 0xe and adds 0x40. For
                    // example, dirty 146 gives 2 or 64 = 66.
                    HistoryRows.HistoryRow(
                        gridScope, histItem, isFav, onFav, onAction,
                        ItemActionLambda(histItem, activity, favHolder, 2), composer, dirty and 0xe or 0x40,
                    )
                    composer.p(false)
                }
            }

            else -> {
                // The default kind renders an animated entry. p2 may be null, and p4 is not read.
                val animatedScope = p1 as d0.h_2
                var entry = p2 as e3.h_2?
                val composer = p3 as L0.q_2
                // The entry stays as given when the callback holder is true or when items.H.value
                // equals state. Otherwise it is replaced by the last element of the extra list
                // that equals it, which is null when the list holds no such element.
                val variable = (items as f0_2).H.value == state as e3.h_2?
                if (!((callback as d0_2).value as Boolean) && !variable) {
                    val entries = (extra as Z0_2).value as List<*>
                    entry = entries.lastOrNull { entry == it } as e3.h_2?
                }
                // A null entry draws nothing, whether it was passed in as null or was not found in
                // the list.
                if (entry != null) {
                    val content = T0.b_2.c(-1263531443, I0.c_2(entry, 15, animatedScope), composer)
                    J4_2.a(entry, handler as U0.h_2, content, composer, 384)
                }
            }
        }
        return Unit
    }
}
