/*
 * Renders one card of a lazy list for a MenuEntry taken from models by index. After a change-mask
 * check it either skips, or builds a card whose click runs ClickLambda with callback and the
 * entry, and whose body comes from EntryContentLambda.
 */
package app.main

import I0.V3_2
import app.actions.ClickLambda
import app.entries.EntryContentLambda
import app.menu.MenuEntry
import kotlin.jvm.internal.Lambda

class ItemLambda(
    val models: Array<Any?>,
    val callback: c.k_2,
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val itemScope = p1 as p0.j
        val index = (p2 as Number).toInt()
        val composer = p3 as L0.q_2
        val changed = (p4 as Number).toInt()
        var dirty = if ((changed and 6) == 0) (if (composer.f(itemScope)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) dirty = dirty or (if (composer.d(index)) 32 else 16)
        // 0x93 keeps the bits 1, 2, 16 and 128, so skipping needs 2, 16 and 128 set and 1 clear.
        // For example, changed=128 with f and d both false gives 130 or 16 = 146, and then
        // composer.z() decides.
        if ((dirty and 0x93) == 146 && composer.z()) {
            composer.N()
        } else {
            val model = models[index] as MenuEntry
            composer.U(199267637)
            val cardModifier = androidx.compose.foundation.layout.a.k(
                androidx.compose.foundation.layout.c_2.c(X0.n_2.A, 1.0f), 8f, 6,
            )
            val cardShape = v0.e.a(12f)
            V3_2.e(
                ClickLambda(1, callback, model, false), cardModifier, false, cardShape, null, null, null,
                T0.b_2.c(595130453, EntryContentLambda(5, model), composer), composer, 12582960, 116,
            )
            composer.p(false)
        }
        return Unit
    }
}
