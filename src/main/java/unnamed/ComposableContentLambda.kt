/*
 * Holds one of five composable bodies, chosen by kind, with payload and extra cast to whatever
 * that kind expects. A kind paired with payloads of the wrong type fails at the first cast with
 * ClassCastException. Branches 0, 1 and 3 take a v0_2 scope, and branch 2 takes an n0_2. Branch 2
 * builds a column with a bitmap preview and share and save buttons, both tied to one remembered
 * savedUri cell. Every layout node here is built in the same order: Y, then l or h0, then measure
 * policy, locals, key hash and modifier, closed later by p(true).
 */
package unnamed

import I0.A6_2
import I0.C6_2
import I0.Q5_2
import I0.V3_2
import I0.s2_2
import L0.X_2
import L0.d0_2
import L0.q_2
import L5.W_2
import L5.l5_2
import L5.q6_2
import L5.w6_2
import X0.n_2
import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.layout.c_2
import app.flashlight.ui.ResultCardContent
import app.ui3.ComposeButtons
import e3.z_2
import app.ui3.ImageButton
import n0.m_2
import n0.n0_2
import n0.s0_2
import n0.v0_2
import n0.w_2
import app.qrcode.template.CaptionTextStyles
import app.qrcode.template.LabelTextStyles
import app.qrcode.template.NavigationAction
import app.qrcode.template.SaveBitmapAction
import app.qrcode.template.SaveBitmapCoroutine2
import app.qrcode.template.ShareActionLambda

class ComposableContentLambda(
        @JvmField val payload: Any?,
        @JvmField val kind: Int,
        @JvmField val extra: Any?,
    ) : Function3<Any?, Any?, Any?, Any?> {

        override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
            // kind is fixed at construction; any value other than 0 to 3, including negatives,
            // falls to the else branch.
            when (kind) {
                0 -> {
                    val scope = p1 as v0_2
                    val composer = p2 as q_2
                    val changedBits = (p3 as Number).toInt()
                    // Masking with 0x51 keeps bits 0, 4 and 6, and the skip path needs exactly 16
                    // there plus composer.z() returning true. For example, 48 masks to 16 and may
                    // skip, while 17 masks to 17 and always renders.
                    if ((changedBits and 0x51) == 16 && composer.z()) {
                        composer.N()
                    } else {
                        val verticalAlignment = X0.b_2.Z
                        val modifier = n_2.A
                        val rowPolicy = s0_2.b(m_2.a, verticalAlignment, composer, 48)
                        val keyHash = composer.P
                        val localMap = composer.m()
                        val rowModifier = X0.a.d(composer, modifier)
                        // Row node: create or reuse, then apply measure policy, locals, key hash and modifier
                        val constructor = w1.j.b
                        composer.Y()
                        if (composer.O) {
                            composer.l(constructor)
                        } else {
                            composer.h0()
                        }
                        L0.e.W(composer, w1.j.f, rowPolicy)
                        L0.e.W(composer, w1.j.e, localMap)
                        val setKeyHash = w1.j.g
                        // The key hash P, read before the node was opened, is written only on the
                        // O path or when the stored value differs, so an unchanged hash causes no
                        // write.
                        if (composer.O || composer.I() != keyHash) {
                            B0.g_2.t(keyHash, composer, keyHash, setKeyHash)
                        }
                        L0.e.W(composer, w1.j.d, rowModifier)
                        // U(675817088) and the p(false) after the icon form a pair that must stay
                        // matched whether or not the icon is drawn.
                        composer.U(675817088)
                        val icon = payload as k1.f_2?
                        if (icon != null) {
                            s2_2.b(icon, null, c_2.l(modifier, 21f), 0L, composer, 432, 8)
                            n0.f_2.b(composer, c_2.l(modifier, 6f))
                        }
                        composer.p(false)
                        // The text style is field j of the A6_2 read from composer.k(C6_2.a), so
                        // it follows whatever value that lookup currently provides.
                        val textStyle = (composer.k(C6_2.a) as A6_2).j
                        Q5_2.b(extra as String, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle,
                            composer, 0, 0, 65534)
                        // Closes the row node opened above; without it the following siblings
                        // would be emitted inside the row.
                        composer.p(true)
                    }
                    return Unit
                }
                1 -> {
                    val scope = p1 as v0_2
                    val composer = p2 as q_2
                    val changedBits = (p3 as Number).toInt()
                    if ((changedBits and 0x51) == 16 && composer.z()) {
                        composer.N()
                        return Unit
                    }
                    // Branch 1 expects payload as oc.e and extra as Context, and both are passed
                    // straight into ImageButton for the click action.
                    V3_2.k(
                        ImageButton(payload as oc.e, extra as Context),
                        null, false, null, null,
                        CaptionTextStyles.titleStyle,
                        composer, 196608, 30
                    )
                    return Unit
                }
                2 -> {
                    val pd = p1 as n0_2
                    val composer = p2 as q_2
                    val changedBits = (p3 as Number).toInt()
                    // When the low bits 0xE are zero, composer.f(pd) adds 4 or 2 before masking
                    // with 0x5b, and only a result of 18 can skip. For example, 0 with f false
                    // gives 2 and renders, while 16 with f false gives 18 and may skip.
                    if (((if ((changedBits and 0xE) == 0) changedBits or (if (composer.f(pd)) 4 else 2) else changedBits) and 0x5b) == 18 && composer.z()) {
                        composer.N()
                        return Unit
                    }
                    val modifier = n_2.A
                    val colScope = androidx.compose.foundation.layout.a.i(c_2.c, pd)
                    val horizontalAlignment = X0.b_2.o0
                    val columnPolicy = w_2.a(m_2.c, horizontalAlignment, composer, 48)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val layoutModifier = X0.a.d(composer, colScope)
                    // Column node: create or reuse, then apply measure policy, locals, key hash and modifier
                    val constructor = w1.j.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.h0()
                    }
                    val setMeasurePolicy = w1.j.f
                    L0.e.W(composer, setMeasurePolicy, columnPolicy)
                    val setLocals = w1.j.e
                    L0.e.W(composer, setLocals, localMap)
                    val setKeyHash = w1.j.g
                    if (composer.O || composer.I() != keyHash) {
                        B0.g_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = w1.j.d
                    L0.e.W(composer, setModifier, layoutModifier)
                    composer.U(1906881880)
                    // The cell is created through L0.e.O(null, X_2.M) and stored with e0 only
                    // while the slot still holds L0.m_2.a. Later passes reuse it, so savedUri
                    // keeps its value across recompositions.
                    var cell = composer.I()
                    if (cell == L0.m_2.a) {
                        cell = L0.e.O(null, X_2.M)
                        composer.e0(cell)
                    }
                    val savedUri = cell as d0_2
                    composer.p(false)
                    val filename = W_2.b(2131886480, composer)
                    val context = extra as Context
                    val bitmap = payload as Bitmap
                    // The key given to L0.e.f is the constant TRUE, so it never varies between
                    // passes. The coroutine receives the same savedUri cell as the share action
                    // below, so a value it stores is the one the share action reads.
                    L0.e.f(composer,
                        SaveBitmapCoroutine2(context, bitmap, filename, savedUri, null),
                        java.lang.Boolean.TRUE)
                    val painter = e1.h_2(bitmap)
                    val imgModifier = c_2.c(c_2.d(modifier, 400f), 1.0f)
                    val padding = 16f
                    l5_2.b(painter, "", androidx.compose.foundation.layout.a.l(imgModifier, padding, 0.0f, 2), null, null, composer, 440, 248)
                    n0.f_2.b(composer, c_2.d(modifier, padding))
                    val rowArrangement = m_2.e
                    val rowAlignment = X0.b_2.Z
                    val rowOuter = c_2.c(modifier, 1.0f)
                    val rowStart = 0f
                    val rowModifier = androidx.compose.foundation.layout.a.k(rowOuter, rowStart, rowStart)
                    val rowPolicy = s0_2.b(rowArrangement, rowAlignment, composer, 54)
                    val rowKeyHash = composer.P
                    val rowLocalMap = composer.m()
                    val rowWithSurface = X0.a.d(composer, rowModifier)
                    // This row is a second node nested inside the column, and it reuses the
                    // constructor and setters captured for the column.
                    composer.Y()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.h0()
                    }
                    L0.e.W(composer, setMeasurePolicy, rowPolicy)
                    L0.e.W(composer, setLocals, rowLocalMap)
                    if (composer.O || composer.I() != rowKeyHash) {
                        B0.g_2.t(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    L0.e.W(composer, setModifier, rowWithSurface)
                    // The share action gets the same bitmap, savedUri cell and context as the save
                    // coroutine, and 0 as its last argument.
                    ComposeButtons.labelled(null, w6_2.b(), W_2.b(2131886496, composer), null, null,
                        ShareActionLambda(bitmap, savedUri, context, 0), composer, 0, 25)
                    n0.f_2.b(composer, c_2.p(modifier, 24f))
                    // The save button's action holds only context and bitmap, not the savedUri
                    // cell.
                    ComposeButtons.labelled(null, q6_2.b(), W_2.b(2131886456, composer), null, null,
                        SaveBitmapAction(context, bitmap, 0), composer, 0, 25)
                    // The first p(true) closes the row, the 32f spacer then goes into the column,
                    // and the second p(true) closes the column; swapping them would move the
                    // spacer.
                    composer.p(true)
                    n0.f_2.b(composer, c_2.d(modifier, 32f))
                    composer.p(true)
                    return Unit
                }
                3 -> {
                    val scope = p1 as v0_2
                    val composer = p2 as q_2
                    val changedBits = (p3 as Number).toInt()
                    if ((changedBits and 0x51) == 16 && composer.z()) {
                        composer.N()
                        return Unit
                    }
                    // payload must be a d0_2 holding a Boolean. The navigation button is emitted
                    // only while that value is false, and true renders nothing.
                    val captured = (payload as d0_2).value as Boolean
                    if (!captured) {
                        V3_2.k(
                            NavigationAction(extra as Context, 5),
                            null, false, null, null,
                            LabelTextStyles.rowStyle5,
                            composer, 196608, 30
                        )
                    }
                    return Unit
                }
                else -> {
                    // Unlike the other branches, this one ignores p1 and p3 and has no skip check,
                    // so it emits on every call. It expects payload as z_2 and extra as V0.r_2.
                    val composer = p2 as q_2
                    val scanImagePadding = androidx.compose.foundation.layout.a.k(c_2.c(n_2.A, 1.0f), 24f, 8f)
                    V3_2.e(
                        SizeScaleAction(7, payload as z_2),
                        scanImagePadding, false, null, null, null, null,
                        T0.b_2.c(583538910, ResultCardContent(extra as V0.r_2, 1), composer),
                        composer, 12582912, 124
                    )
                    return Unit
                }
            }
        }
    }
