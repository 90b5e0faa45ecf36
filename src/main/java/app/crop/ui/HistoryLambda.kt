/*
 * Renders one of two history-screen pieces from (receiver, composer, changed flags), chosen by
 * slot: a row for item, or a set of favorite, menu and context buttons. The row runs the same open
 * sequence for four nested blocks: an outer row with a leading icon, a text column, a title row
 * with note, and a type-plus-date row. Each block is closed later by a matching composer.p(true).
 * The constructor arguments are loosely typed and their meaning depends on slot: favorState and
 * context are cast to different types in each branch, and slot 0 needs a non-null item. Checkbox
 * vectors, the date string and the favorite state are built once and then reused.
 */
package app.crop.ui

import I0.A6_2
import I0.C6_2
import I0.F0
import I0.I0_2
import I0.Q5_2
import I0.V0_2
import I0.V3_2
import I0.s2_2

import L0.X_2
import L0.Y0_2
import L0.d0_2

import L5.P5
import L5.V5_2
import L5.V_2
import L5.W_2
import L5.l5_2

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build

import androidx.compose.foundation.layout.c_2

import e1.U_2
import e1.b0_2

import java.text.DateFormat

import k1.L_2

import n0.s0_2
import n0.w0_2

import app.actions.ContextAction
import app.history.HistoryItem
import app.list.ItemAction
import app.menu.FavoriteToggleAction
import app.menu.ItemMenuAction
import app.menu.MenuComposables
import app.toggle.FavoriteIconContent
import app.types.ContentTypes

/**
 * All fields are read only inside invoke; item, favorState and context must match what the chosen
 * slot casts them to, or invoke throws a ClassCastException or NullPointerException.
 */
class HistoryLambda(
    val item: HistoryItem?,
    val selectionMode: Boolean,
    val favorState: Any?,
    val context: Any?,
    val slot: Int
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Compared by identity with composer.I() below to tell whether a cached date string or
        // favorite state has already been stored.
        val empty = L0.m_2.a
        val composer = composerArg as L0.q_2
        // changedArg must be a Number; its bits, masked with 0x51, decide together with
        // composer.z() whether the body is skipped.
        val flags = (changedArg as Number).toInt()
        // Slot 0 draws a history row, any other slot the top bar actions.
        when (slot) {
            0 -> {
                // Only a masked value of exactly 16 with composer.z() true takes the composer.N()
                // path; e.g. flags 16 or 18 pass the mask test, while 17 or 80 do not.
                if (((flags and 0x51) == 16) && composer.z()) {
                    composer.N()
                } else {
                    // modifier is the base value passed to every size and gap call below;
                    // rowModifier adds k(modifier, 0, 8) and e(c_2.c) for the outer row only.
                    val modifier = X0.n_2.A
                    val rowModifier = androidx.compose.foundation.layout.a
                        .k(modifier, 0, 8)
                        .e(c_2.c)

                    val verticalAlignment = X0.b_2.Z
                    val arrangement = n0.m_2.a

                    val rowPolicy = s0_2.b(arrangement, verticalAlignment, composer, 48)
                    val rowKey = composer.P
                    val rowLocals = composer.m()
                    val rowMaterialized = X0.a.d(composer, rowModifier)
                    // newNodeFactory and the four setter values read below are reused by the
                    // column, title row and meta row, so all four blocks run identical steps.
                    val newNodeFactory = w1.j.b

                    // Order used by every block here: Y(), then l(factory) when composer.O is true
                    // or h0() otherwise, then measure policy, locals, key hash and modifier are
                    // written in that order.
                    composer.Y()
                    if (composer.O) {
                        composer.l(newNodeFactory)
                    } else {
                        composer.h0()
                    }
                    val setMeasurePolicy = w1.j.f
                    L0.e.W(composer, setMeasurePolicy, rowPolicy)
                    val setLocals = w1.j.e
                    L0.e.W(composer, setLocals, rowLocals)
                    val setKeyHash = w1.j.g
                    // The key hash is written only when composer.O is true or the value from
                    // composer.I() differs from rowKey, so an unchanged key is left alone.
                    if (composer.O || composer.I() != rowKey) {
                        B0.g_2.t(rowKey, composer, rowKey, setKeyHash)
                    }
                    val setModifier = w1.j.d
                    L0.e.W(composer, setModifier, rowMaterialized)

                    val rowScope = w0_2.a
                    // Passed through c_2.p to the n0.f_2.b calls before and after the leading
                    // icon, so both gaps share this one value.
                    val spacing = 12f
                    n0.f_2.b(composer, c_2.p(modifier, spacing))

                    // item!! throws NullPointerException for a null item, so slot 0 needs one
                    // while the other slot copes with null; the content type picks the leading
                    // icon, whether it is tinted, and the label in the meta line.
                    val contentType = ContentTypes.fromKey(item!!.codeType)
                    val colorFilterHelper = e1.o_2.a

                    // In selection mode the checkbox is chosen by item.favoriteState, not by
                    // item.isFavorite or favorState; outside it the content type's own icon is
                    // shown.
                    if (selectionMode) {
                        // Every composer.U(key) in this method reaches exactly one matching
                        // composer.p(false) on each path before its enclosing block ends; adding a
                        // branch must keep these pairs balanced.
                        composer.U(1577428655)
                        if (item.favoriteState) {
                            composer.U(1577450417)
                            // Built only while P5.a is null, then stored back into P5.a, so later
                            // calls reuse the same vector instead of rebuilding the path.
                            var vector = P5.a
                            if (vector == null) {
                                val builder = k1.e("Rounded.CheckBox", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)

                                val fillType = L_2.a
                                val fillColor = e1.v_2.b

                                val fill = b0_2(fillColor)
                                val path = Y0_2(5)
                                path.i(19.0f, 3.0f)
                                path.g(5.0f, 3.0f)
                                path.d(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                                path.m(14.0f)
                                path.d(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                                path.f(14.0f)
                                path.d(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                                path.g(21.0f, 5.0f)
                                path.d(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                                path.b()
                                path.i(10.71f, 16.29f)
                                path.d(-0.39f, 0.39f, -1.02f, 0.39f, -1.41f, 0.0f)
                                path.g(5.71f, 12.7f)
                                path.d(-0.39f, -0.39f, -0.39f, -1.02f, 0.0f, -1.41f)
                                path.d(0.39f, -0.39f, 1.02f, -0.39f, 1.41f, 0.0f)
                                path.g(10.0f, 14.17f)
                                path.h(6.88f, -6.88f)
                                path.d(0.39f, -0.39f, 1.02f, -0.39f, 1.41f, 0.0f)
                                path.d(0.39f, 0.39f, 0.39f, 1.02f, 0.0f, 1.41f)
                                path.h(-7.58f, 7.59f)
                                path.b()

                                k1.e.a(builder, path.B, fill)

                                val imageVector = builder.b()
                                P5.a = imageVector
                                vector = imageVector
                            }
                            val size = c_2.l(modifier, 28)
                            val desc = W_2.b(2131886153, composer)
                            // The checked box is passed 0L and no filter, so unlike the blank box
                            // and the type icon it never goes through the hasOwnColors tint rule.
                            s2_2.b(
                                vector,
                                desc,
                                size,
                                0L,
                                composer,
                                384,
                                8
                            )
                            composer.p(false)
                        } else {
                            composer.U(1577729975)
                            // Cached in V5_2.a in the same way as the checked box: built once
                            // while the field is null, then reused.
                            var unselected = V5_2.a
                            if (unselected == null) {
                                val builder = k1.e(
                                    "Rounded.CheckBoxOutlineBlank",
                                    24.0f,
                                    24.0f,
                                    24.0f,
                                    24.0f,
                                    0L,
                                    0,
                                    false,
                                    96
                                )

                                val fillType2 = L_2.a
                                val fillColor2 = e1.v_2.b

                                val fill2 = b0_2(fillColor2)
                                val path2 = Y0_2(5)
                                path2.i(18.0f, 19.0f)
                                path2.g(6.0f, 19.0f)
                                path2.d(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f)
                                path2.g(5.0f, 6.0f)
                                path2.d(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f)
                                path2.f(12.0f)
                                path2.d(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f)
                                path2.m(12.0f)
                                path2.d(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f)
                                path2.b()
                                path2.i(19.0f, 3.0f)
                                path2.g(5.0f, 3.0f)
                                path2.d(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                                path2.m(14.0f)
                                path2.d(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                                path2.f(14.0f)
                                path2.d(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                                path2.g(21.0f, 5.0f)
                                path2.d(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                                path2.b()

                                k1.e.a(builder, path2.B, fill2)

                                val imageVector2 = builder.b()
                                V5_2.a = imageVector2
                                unselected = imageVector2
                            }
                            val size2 = c_2.l(modifier, 28)
                            composer.U(-226192470)
                            val colorFilter: e1.n_2?
                            if (contentType.hasOwnColors()) {
                                colorFilter = null
                            } else {
                                val colorVal = (composer.k(V0_2.a) as e1.v_2).a
                                val filter: ColorFilter
                                // From API 29 the filter comes from colorFilterHelper; below that
                                // a PorterDuffColorFilter is built from U_2.I(colorVal) and
                                // U_2.M(5), so both branches use the same color and mode value.
                                if (Build.VERSION.SDK_INT >= 29) {
                                    filter = colorFilterHelper.a(colorVal, 5)
                                } else {
                                    val porterDuffColor = U_2.I(colorVal)
                                    val porterDuffMode = U_2.M(5)
                                    filter = PorterDuffColorFilter(porterDuffColor, porterDuffMode)
                                }
                                colorFilter = e1.n_2(colorVal, 5, filter)
                            }
                            composer.p(false)

                            val alignment = X0.b_2.L
                            val contentScale = u1.j.C

                            // The blank box is drawn through a painter with an explicit alignment
                            // and content scale, while the type icon passes null for both.
                            val painter = k1.b_2.h(unselected, composer)
                            l5_2.a(
                                painter,
                                null,
                                size2,
                                alignment,
                                contentScale,
                                1.0f,
                                colorFilter,
                                composer,
                                440,
                                0
                            )
                            composer.p(false)
                        }
                        composer.p(false)
                    } else {
                        composer.U(1578231772)
                        // The iconRes() resource is loaded through V_2.a; the tint rule below
                        // copies the blank checkbox's, but under its own group key.
                        val res = contentType.iconRes()
                        val created = V_2.a(res, composer, 0)
                        val size2 = c_2.l(modifier, 28)

                        composer.U(-226176678)
                        val colorFilter: e1.n_2?
                        if (contentType.hasOwnColors()) {
                            colorFilter = null
                        } else {
                            val colorVal = (composer.k(V0_2.a) as e1.v_2).a
                            val filter: ColorFilter
                            if (Build.VERSION.SDK_INT >= 29) {
                                filter = colorFilterHelper.a(colorVal, 5)
                            } else {
                                val porterDuffColor = U_2.I(colorVal)
                                val porterDuffMode = U_2.M(5)
                                filter = PorterDuffColorFilter(porterDuffColor, porterDuffMode)
                            }
                            colorFilter = e1.n_2(colorVal, 5, filter)
                        }
                        composer.p(false)

                        l5_2.a(
                            created,
                            null,
                            size2,
                            null,
                            null,
                            0.0f,
                            colorFilter,
                            composer,
                            440,
                            56
                        )
                        composer.p(false)
                    }

                    // Second gap with the same 12f, between the leading icon and the text column.
                    n0.f_2.b(composer, c_2.p(modifier, spacing))

                    // The same rowScope.a(modifier, true) call is used again for the title inside
                    // the title row.
                    val textMod = rowScope.a(modifier, true)
                    val columnPolicy = n0.w_2.a(n0.m_2.c, X0.b_2.n0, composer, 0)

                    val columnKey = composer.P
                    val columnLocals = composer.m()
                    val columnMaterialized = X0.a.d(composer, textMod)

                    composer.Y()
                    if (composer.O) {
                        composer.l(newNodeFactory)
                    } else {
                        composer.h0()
                    }

                    L0.e.W(composer, setMeasurePolicy, columnPolicy)
                    L0.e.W(composer, setLocals, columnLocals)

                    if (composer.O || composer.I() != columnKey) {
                        B0.g_2.t(columnKey, composer, columnKey, setKeyHash)
                    }
                    L0.e.W(composer, setModifier, columnMaterialized)

                    val topAlignment = X0.b_2.Y
                    val titleRowPolicy = s0_2.b(arrangement, topAlignment, composer, 0)
                    val titleRowKey = composer.P
                    val titleRowLocals = composer.m()
                    val titleRowMaterialized = X0.a.d(composer, modifier)

                    composer.Y()
                    if (composer.O) {
                        composer.l(newNodeFactory)
                    } else {
                        composer.h0()
                    }

                    L0.e.W(composer, setMeasurePolicy, titleRowPolicy)
                    L0.e.W(composer, setLocals, titleRowLocals)

                    if (composer.O || composer.I() != titleRowKey) {
                        B0.g_2.t(titleRowKey, composer, titleRowKey, setKeyHash)
                    }
                    L0.e.W(composer, setModifier, titleRowMaterialized)

                    val titleMod = rowScope.a(modifier, true)
                    val typographyLocal = C6_2.a
                    // The title and the note both use typography field k, while the meta line
                    // below uses field l.
                    val titleStyle = (composer.k(typographyLocal) as A6_2).k

                    // Title text is item.content, shown before the optional note in the same title
                    // row.
                    Q5_2.b(
                        item.content,
                        titleMod,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        null,
                        titleStyle,
                        composer,
                        0,
                        3120,
                        55292
                    )

                    composer.U(423581789)
                    // The note is emitted only when it is non-empty, but U(423581789) and its
                    // p(false) run either way; the note takes its color from field j of I0_2.a.
                    if (item.note.length > 0) {
                        val tagMod = c_2.q(modifier, 10, 100)
                        val tagColor = (composer.k(I0_2.a) as F0).j

                        Q5_2.b(
                            item.note,
                            tagMod,
                            tagColor,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            1,
                            0,
                            null,
                            (composer.k(typographyLocal) as A6_2).k,
                            composer,
                            48,
                            3072,
                            57336
                        )
                    }
                    composer.p(false)
                    // Closes the title row; the column stays open for the meta row.
                    composer.p(true)

                    composer.U(-1352074421)
                    // The date string is rebuilt only when composer.f(item) reports a change or
                    // nothing is stored yet, then saved with e0; otherwise the stored string is
                    // reused. Style 3 is DateFormat.SHORT for both the date and the time, in the
                    // default locale.
                    val itemChanged = composer.f(item)
                    var cachedVal = composer.I()
                    if (itemChanged || cachedVal === empty) {
                        cachedVal = DateFormat.getDateTimeInstance(3, 3).format(item.datetime.time)
                        composer.e0(cachedVal)
                    }
                    val timeStr = cachedVal as String
                    composer.p(false)

                    val metaRowPolicy = s0_2.b(arrangement, topAlignment, composer, 0)
                    val metaRowKey = composer.P
                    val metaRowLocals = composer.m()
                    val metaRowMaterialized = X0.a.d(composer, modifier)

                    composer.Y()
                    if (composer.O) {
                        composer.l(newNodeFactory)
                    } else {
                        composer.h0()
                    }

                    L0.e.W(composer, setMeasurePolicy, metaRowPolicy)
                    L0.e.W(composer, setLocals, metaRowLocals)

                    if (composer.O || composer.I() != metaRowKey) {
                        B0.g_2.t(metaRowKey, composer, metaRowKey, setKeyHash)
                    }
                    L0.e.W(composer, setModifier, metaRowMaterialized)

                    // Label, two spaces, a middle dot, two spaces, then the time; e.g. a label
                    // "URL" gives "URL  ·  " followed by the formatted time.
                    val headerText = ContentTypes.label(contentType, composer) + "  ·  " + timeStr
                    val metaStyle = (composer.k(typographyLocal) as A6_2).l

                    Q5_2.b(
                        headerText,
                        null,
                        (composer.k(I0_2.a) as F0).s,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        metaStyle,
                        composer,
                        0,
                        0,
                        65530
                    )

                    // Closes the meta row, then the text column.
                    composer.p(true)
                    composer.p(true)

                    // In this slot favorState must be a d0_2 holding a Boolean. Its value, not
                    // item.isFavorite, decides the first argument passed with
                    // HistoryComposables.favoriteMark.
                    val favorFlag = (favorState as d0_2<*>).value as Boolean
                    val favoriteContent = HistoryComposables.favoriteMark
                    androidx.compose.animation.a.b(favorFlag, null, null, null, null, favoriteContent, composer, 1572870)

                    // In selection mode the trailing button is replaced by an n0.f_2.b call with
                    // c_2.l(modifier, 48), through the same call used for the 12f gaps.
                    if (selectionMode) {
                        composer.U(1580463927)
                        n0.f_2.b(composer, c_2.l(modifier, 48))
                        composer.p(false)
                    } else {
                        composer.U(1580548898)
                        // context must be a HistoryScreenState here; ItemAction gets it with 1 and
                        // the item and is handed to V3_2.k along with HistoryComposables.moreIcon.
                        val screenState = context as HistoryScreenState
                        val action1 = ItemAction(screenState, 1, item)

                        V3_2.k(action1, null, false, null, null, HistoryComposables.moreIcon, composer, 196608, 30)
                        composer.p(false)
                    }

                    // Closes the outer row opened before the leading icon.
                    composer.p(true)
                }
            }
            else -> {
                if (((flags and 0x51) == 16) && composer.z()) {
                    composer.N()
                } else {
                    composer.U(-964213033)
                    // This cast runs before the item check, so context must be an android Context
                    // even when item is null; favorState is cast to oc.e only for a non-null item.
                    val androidContext = context as Context
                    // With a null item only the context action button below is emitted.
                    if (item != null) {
                        composer.U(-1350687889)
                        var cachedState = composer.I()
                        // Seeded from item.isFavorite only when nothing is stored yet. Unlike the
                        // date string, it is not rebuilt when item changes.
                        if (cachedState === empty) {
                            cachedState = L0.e.O(item.isFavorite, X_2.M)
                            composer.e0(cachedState)
                        }
                        val favoriteState = cachedState as d0_2<*>
                        composer.p(false)
                        // The same favoriteState object is read for checked and passed to both
                        // FavoriteToggleAction and FavoriteIconContent, so all three read one
                        // stored state.
                        val checked = favoriteState.value as Boolean
                        val scope = favorState as oc.e
                        V3_2.l(
                            checked,
                            FavoriteToggleAction(scope, item, favoriteState, 0),
                            null,
                            false,
                            null,
                            null,
                            T0.b_2.c(-1356041281, FavoriteIconContent(favoriteState, 2), composer),
                            composer,
                            1572864
                        )
                        composer.U(-964186519)
                        // The item menu is offered only outside selection mode, yet its group is
                        // opened and closed either way.
                        if (!selectionMode) {
                            V3_2.k(
                                ItemMenuAction(0, item, androidContext, scope),
                                null,
                                false,
                                null,
                                null,
                                MenuComposables.itemActionIcon,
                                composer,
                                196608,
                                30
                            )
                        }
                        composer.p(false)
                    }
                    composer.p(false)
                    // ContextAction(androidContext, 9) is emitted for null and non-null items
                    // alike, after the group U(-964213033) is closed.
                    V3_2.k(
                        ContextAction(androidContext, 9),
                        null,
                        false,
                        null,
                        null,
                        MenuComposables.contextActionIcon,
                        composer,
                        196608,
                        30
                    )
                }
            }
        }

        // Both slots end here, the skipped paths included.
        return Unit
    }
}
