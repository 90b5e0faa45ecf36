/*
 * Chooses the body of one pager page by its number. Pages 0 and 1 get a list from PageListContent
 * with that page number, page 2 gets a list driven by PageActionLambda with onSelect, and any
 * other page emits only an empty U/p pair. Both list branches build the same fill modifier,
 * padding and arrangement and pass the same fixed arguments to J6_2.b; they differ only in the
 * content lambda.
 */
package app.main

import I0.Y4_2
import L0.d0_2
import L5.J6_2
import androidx.compose.foundation.layout.FillElement
import app.pages.PageActionLambda
import n0.o0_2
import x1.i0_2

class PagerContent(
    val items: List<*>,
    val colors: i0_2,
    val scope: oc.e,
    val onSelect: c.k_2,
    val shapes: Y4_2,
    val pageState: d0_2,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val page = (p2 as Number).toInt()
        val composer = p3 as L0.q_2
        val activity = onSelect
        // p1 and p4 are never read here, so unlike the item lambdas there is no change-mask check,
        // and the chosen branch is built on every call.
        if (page != 0 && page != 1) {
            if (page != 2) {
                composer.U(-224497558)
                composer.p(false)
            } else {
                composer.U(-225824296)
                val fillModifier: FillElement = androidx.compose.foundation.layout.c_2.c
                val contentPadding: o0_2 = androidx.compose.foundation.layout.a.c(0.0f, 6f, 0.0f, 0.0f, 13)
                val arrangement = p0.a(2)
                J6_2.b(
                    3120, 500, composer, PageActionLambda(1, activity), fillModifier, null, null, null,
                    contentPadding, arrangement, null, false, false,
                )
                composer.p(false)
            }
        } else {
            composer.U(-230400392)
            val fillModifier: FillElement = androidx.compose.foundation.layout.c_2.c
            val contentPadding: o0_2 = androidx.compose.foundation.layout.a.c(0.0f, 6f, 0.0f, 0.0f, 13)
            val arrangement = p0.a(2)
            J6_2.b(
                3120, 500, composer, PageListContent(items, page, colors, scope, activity, shapes, pageState),
                fillModifier, null, null, null, contentPadding, arrangement, null, false, false,
            )
            composer.p(false)
        }
        return Unit
    }
}
