/*
 * Provides two composable bodies, selected by kind and exposed as the shared TopBar and
 * UpgradeLabel instances. Each casts its arguments to a receiver, a composer and change flags,
 * then either calls composer.N or emits content. Kind 0 emits a top bar with the cropper title, a
 * navigation icon and top-bar actions bound to the crop state, coloured from the composer's F0
 * value. Any other kind emits the text "Upgrade".
 */
package cropper

import CropperNavigationIcon
import I0.E_2
import I0.F0
import I0.I0_2
import I0.Q5_2
import I0.y6_2
import I0.z6_2
import actions.TopBarActions
import n0.v0_2

class ButtonContent(val kind: Int) : (Any?, Any?, Any?) -> Any {

    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any {
        when (kind) {
            0 -> {
                val state = arg1 as u9.i_2
                val composer = arg2 as L0.q_2
                val changed = (arg3 as Number).toInt()
                // When the low bits of changed are clear, composer.f(state) decides which of the
                // bits 4 or 2 is added before the skip test.
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.f(state)) 4 else 2) else changed
                if ((dirty and 0x5b) == 18 && composer.z()) {
                    composer.N()
                } else {
                    val colors: y6_2 = z6_2.a(composer.k(I0_2.a) as F0)
                    E_2.c(
                        CropperComposables.title,
                        null,
                        T0.b_2.c(-1035385361, CropperNavigationIcon(4, state), composer),
                        T0.b_2.c(1423038488, TopBarActions(1, state), composer),
                        0f,
                        null,
                        colors,
                        composer,
                        3462,
                        178
                    )
                }
            }

            else -> {
                // The receiver is cast only as a type check and is otherwise unused.
                arg1 as v0_2
                val composer = arg2 as L0.q_2
                val changed = (arg3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.z()) {
                    composer.N()
                } else {
                    Q5_2.b(
                        "Upgrade", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070
                    )
                }
            }
        }
        return Unit
    }

    companion object {
        @JvmField
        val TopBar = ButtonContent(0)

        @JvmField
        val UpgradeLabel = ButtonContent(1)
    }
}
