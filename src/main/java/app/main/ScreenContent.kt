/*
 * Lays out a column, padded with a value from insets.b(), that holds a label, a tab row and a
 * pager. One pagerState object is passed to the tab row's TabsLambda and to the pager itself. The
 * tab row's index comes from pagerState.j(), and the pages come from PagerContent, built from the
 * templates, colors, scope, onSelect, shapes and selected holder.
 */
package app.main

import I0.F0
import I0.G5_2
import I0.I0_2
import I0.Y4_2
import L0.d0_2
import L5.m7_2
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0
import n0.n0_2
import x1.i0_2

class ScreenContent(
    val insets: n0_2,
    val pagerState: s0.d_2,
    val scope: oc.e,
    val templates: List<*>,
    val colors: i0_2,
    val onSelect: c.k_2,
    val shapes: Y4_2,
    val selected: d0_2,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as L0.q_2
        // 0xb keeps the bits 1, 2 and 8, and skipping needs exactly bit 2 among them. For example,
        // p2=2 leaves 2 and then composer.z() decides, while p2=3 leaves 3 and always draws.
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.z()) {
            composer.N()
        } else {
            val modifierCompanion = X0.n_2.A
            // insets.b() supplies the fourth padding value. The other three are zero, and 7 is
            // passed through unchanged.
            val columnModifier = androidx.compose.foundation.layout.a.m(
                androidx.compose.foundation.layout.c_2.c, 0.0f, 0.0f, 0.0f, insets.b(), 7,
            )
            val columnPolicy = n0.w_2.a(n0.m_2.c, X0.b_2.n0, composer, 0)
            val keyHash = composer.P
            val localMap = composer.m()
            val materialized = X0.a.d(composer, columnModifier)
            val nodeFactory = w1.j.b
            composer.Y()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.h0()
            }
            L0.e.W(composer, w1.j.f, columnPolicy)
            L0.e.W(composer, w1.j.e, localMap)
            val setKeyHash = w1.j.g
            if (composer.O || composer.I() != keyHash) {
                B0.g_2.t(keyHash, composer, keyHash, setKeyHash)
            }
            L0.e.W(composer, w1.j.d, materialized)
            I0.E_2.a(ButtonComposables.labelContent, null, null, null, 0.0f, null, null, composer, 6, 254)
            val tabColor = (composer.k(I0_2.a) as F0).n
            val state = pagerState
            val currentPage = state.j()
            val coroutineScope = scope
            G5_2.c(
                currentPage, null, tabColor, 0L, null, null,
                T0.b_2.c(946137118, TabsLambda(state, 1, coroutineScope), composer), composer, 1572864,
            )
            val scaffoldImeModifier = D0.M(modifierCompanion)
            val pages = T0.b_2.c(
                1289345876, PagerContent(templates, colors, coroutineScope, onSelect, shapes, selected), composer,
            )
            m7_2.a(
                state, scaffoldImeModifier, null, null, 2, 0.0f, null, null, false, false, null, null, null,
                pages, composer, 24576, 3072, 8172,
            )
            // The only p call here is p(true), the same count as the one Y call that opened the
            // column node.
            composer.p(true)
        }
        return Unit
    }
}
