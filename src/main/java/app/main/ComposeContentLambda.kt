/*
 * Supplies composable bodies as functions of composer and flags, and typeCode chooses which one to
 * draw from state. Each branch first tests p2 together with composer.z(); when both hold, it calls
 * composer.N() and draws nothing, so state is read only when drawing. Code 0 passes a remembered
 * click action and ComposableContent.iconButtonContent to V3_2.p. Code 1 draws the Bitmap held in
 * state. Code 2 and every other code make the same s2_2.b call.
 */
package app.main

import I0.V3_2
import I0.s2_2
import L0.d0_2
import L5.k0_2
import L5.l0_2
import L5.l5_2
import L5.x6_2
import L5.y6_2
import android.graphics.Bitmap

class ComposeContentLambda(
    val state: d0_2,
    val typeCode: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?): Unit {
        when (typeCode) {
            0 -> {
                val composer = p1 as L0.q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.z()) {
                    composer.N()
                } else {
                    composer.U(-1630757973)
                    val changed = composer.f(state)
                    // The StateAction is rebuilt only when composer.f reports that state changed
                    // or the slot holds the L0.m_2.a marker, so recompositions with the same state
                    // reuse one instance.
                    var remembered = composer.I()
                    if (changed || remembered === L0.m_2.a) {
                        remembered = StateAction(state, 3)
                        composer.e0(remembered)
                    }
                    val onClick = remembered as () -> Any?
                    composer.p(false)
                    V3_2.p(onClick, null, false, null, null, null, null, null, null, ComposableContent.iconButtonContent, composer, 805306368, 510)
                }
            }
            1 -> {
                val composer = p1 as L0.q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.z()) {
                    composer.N()
                } else {
                    // The !! throws NullPointerException if state holds null when this branch
                    // draws.
                    val stateValue = state.value as Bitmap?
                    l5_2.b(e1.h_2(stateValue!!), null, k0_2.f(androidx.compose.foundation.layout.c_2.c, l0_2.c(composer)),
                        null, null, composer, 56, 248)
                }
            }
            2 -> {
                val composer = p1 as L0.q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.z()) {
                    composer.N()
                } else {
                    val stateValue2 = state.value as Boolean
                    // x6_2.b() is used for true and y6_2.b() for false.
                    val themeColor = when (stateValue2) {
                        true -> x6_2.b()
                        else -> y6_2.b()
                    }
                    s2_2.b(themeColor, null, null, 0L, composer, 48, 12)
                }
            }
            else -> {
                val composer = p1 as L0.q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.z()) {
                    composer.N()
                } else {
                    val stateValue3 = state.value as Boolean
                    val themeColor2 = when (stateValue3) {
                        true -> x6_2.b()
                        else -> y6_2.b()
                    }
                    s2_2.b(themeColor2, null, null, 0L, composer, 48, 12)
                }
            }
        }
    }
}
