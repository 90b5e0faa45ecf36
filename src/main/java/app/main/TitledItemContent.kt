/*
 * Composes one list row for items[index]. It works out a dirty mask from changed and may call
 * composer.N() instead of drawing; otherwise it shows the item text through TextContent with a
 * remembered SuggestionClickAction as the click handler.
 */
package app.main

import components.TextContent

class TitledItemContent(
    private val items: List<String>,
    private val navigator: c1.q_2,
    private val state: L0.d0_2<Any?>
) : (o0.b_2, Int, L0.q_2, Int) -> Unit {

    override fun invoke(receiver: o0.b_2, index: Int, composer: L0.q_2, changed: Int) {
        // Work out which arguments changed so the item can be skipped when nothing did
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = (if (composer.f(receiver)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.d(index)) 32 else 16)
        }
        // 0x93 keeps bits 0, 1, 4 and 7, and 146 needs bits 1, 4 and 7 set with bit 0 clear. For
        // example, changed = 128 with both composer checks false gives 2 | 128 | 16 = 146.
        if ((dirty and 0x93) == 146 && composer.z()) {
            composer.N()
        } else {
            // index must lie in 0 until items.size.
            val item = items[index]

            composer.U(335776972)
            composer.U(-127715120)
            val itemChanged = composer.f(item)
            var onClick = composer.I()
            // Remembered click action, rebuilt only when the item text changes
            if (itemChanged || onClick == L0.m_2.a) {
                onClick = SuggestionClickAction(item, navigator, state, 0)
                composer.e0(onClick)
            }
            composer.p(false)

            I0.v0_2.e(
                onClick as () -> Unit,
                T0.b_2.c(1312862994, TextContent(item, 6), composer),
                null,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                composer,
                48
            )
            composer.p(false)
        }
    }
}
