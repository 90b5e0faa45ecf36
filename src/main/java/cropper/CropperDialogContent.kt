/*
 * Emits the crop-shape selector only when showCropper is set, as a padded, rounded row of 40-unit
 * tappable boxes, one per crop mode. Tapping a box stores its mode in state.h through CropAction
 * kind 0. The box whose mode equals state.h takes the F0 colour and the rest take e1.v_2's, so the
 * highlight follows the stored mode. The dialogState argument is cast but not read.
 */
package cropper

import I0.F0
import I0.I0_2
import I0.V0_2
import L0.o0_2
import L5.f5_2
import e1.U_2
import e1.Z_2
import n0.s0_2
import n0.u0_2

class CropperDialogContent(
    val showCropper: Boolean,
    val state: u9.i_2
) : (Any?, Any?, Any?, Any?) -> Any {

    override fun invoke(receiver: Any?, arg1: Any?, arg2: Any?, arg3: Any?): Any {
        val scope = receiver as n0.u_2
        val dialogState = arg1 as u9.i_2
        val composer = arg2 as L0.q_2
        val changed = (arg3 as Number).toInt()
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.f(scope)) 4 else 2) else changed
        if ((dirty and 0x28b) == 130 && composer.z()) {
            composer.N()
        } else if (showCropper) {
            val rowFill = X0.n_2.A
            val item = scope.a(rowFill, X0.b_2.S)
            val outerVertical = 8f

            val baseModifier = androidx.compose.foundation.layout.a.k(
                androidx.compose.foundation.a.b(
                    androidx.compose.foundation.layout.a.j(item, outerVertical),
                    (composer.k(I0_2.a) as F0).p,
                    v0.e.a(outerVertical)
                ),
                16f,
                outerVertical
            )

            val rowPolicy: u0_2 = s0_2.b(n0.m_2.g(12f), X0.b_2.Y, composer, 6)
            val compositeKeyHash = composer.P
            val localMap: o0_2 = composer.m()
            val materialized = X0.a.d(composer, baseModifier)
            val nodeFactory = w1.j.b
            composer.Y()
            // composer.O chooses between creating the row node through w1.j.b and calling h0. The
            // policy, local map and modifier are then written through L0.e.W, and the key hash
            // only when composer.O is set or composer.I() differs.
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.h0()
            }
            L0.e.W(composer, w1.j.f, rowPolicy)
            L0.e.W(composer, w1.j.e, localMap)
            val setHash = w1.j.g
            if (composer.O || composer.I() != compositeKeyHash) {
                B0.g_2.t(compositeKeyHash, composer, compositeKeyHash, setHash)
            }
            L0.e.W(composer, w1.j.d, materialized)
            composer.U(-479846630)

            val roundRect = u9.w_2()
            // This list order sets the order of the boxes. A new u9.w_2 is built on each call, so
            // whether it shows as selected depends on how u9.w_2 compares for equality with the
            // value stored in state.h.
            val cropModes = listOf<u9.f_2>(u9.h_2.a, roundRect, u9.h_2.b)
            for (mode in cropModes) {
                val isRect = mode == u9.h_2.a
                // U_2.a_2 covers the u9.h_2.a mode and any mode that matches none of the checks
                // below.
                var shape: Z_2 = U_2.a_2
                if (!isRect) {
                    if (mode == u9.h_2.b) {
                        shape = v0.e.a
                    } else if (mode is u9.w_2) {
                        val corner = v0.c_2(15)
                        shape = v0.d_2(corner, corner, corner, corner)
                    }
                }

                val fixedSize = androidx.compose.foundation.layout.c_2.l(rowFill, 40f)
                composer.U(1711657785)
                // The click lambda is kept in the composition slot and rebuilt only when
                // composer.f flags state or mode, or the slot holds L0.m_2.a, so recompositions
                // reuse one CropAction per box.
                val invalid = composer.f(state) or composer.f(mode)
                var onClick = composer.I()
                if (invalid || onClick === L0.m_2.a) {
                    onClick = CropAction(state, 0, mode)
                    composer.e0(onClick)
                }
                val clickAction = onClick as () -> Any
                composer.p(false)

                val padded = androidx.compose.foundation.layout.a.j(
                    androidx.compose.foundation.a.d(fixedSize, false, null, clickAction, 7),
                    6f
                )
                val borderWidth = 1f
                val isSelected = (state.h.value as u9.f_2) == mode
                // someColor opens a group with a key that differs between selected and unselected,
                // and the composer.p(false) after it follows the same pairing used around the
                // click lambda.
                val bgColor: Long = someColor(composer, isSelected)
                composer.p(false)
                n0.r_2.a(
                    android.support.v4.media.session.a.a(f5_2.a(padded, borderWidth, bgColor, shape), shape),
                    composer,
                    0
                )
            }
            composer.p(false)
            composer.p(true)
        }

        return Unit
    }

    private fun someColor(composer: L0.q_2, selected: Boolean): Long =
        if (selected) {
            composer.U(1711668125)
            (composer.k(I0_2.a) as F0).a
        } else {
            composer.U(1711669117)
            (composer.k(V0_2.a) as e1.v_2).a
        }
}
