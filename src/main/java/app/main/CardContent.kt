/*
 * Draws one of three composable pieces chosen by kind: 0 a rounded button showing
 * MainComposables.buttonContent that runs StateUpdateAction(state, 5) on click, 1 a sweep-gradient
 * color button that runs StateUpdateAction(state, 12), and any other kind a padded text line read
 * from state. Each branch first tests next and composer.z(), and when both pass it calls
 * composer.N() instead of drawing.
 */
package app.main

import im.fdx.qrcode.ui.custom.MyColor
import palette.Palettes
import dalvelor.GradientType
import widgets.MyColorButton

class CardContent(private val state: L0.d0_2<Any?>, private val kind: Int) : (Any, L0.q_2, Int) -> Unit {

    override fun invoke(receiver: Any, composer: L0.q_2, next: Int) {
        when (kind) {
            0 -> {
                // 0x51 keeps bits 0, 4 and 6, and only bit 4 on its own matches 16. For example,
                // next = 16 can skip, while next = 17 gives 17 and draws.
                if ((next and 0x51) == 16 && composer.z()) {
                    composer.N()
                } else {
                    val modifier = androidx.compose.foundation.layout.a.k(
                        androidx.compose.foundation.layout.c_2.t(X0.n_2.A),
                        8,
                        6
                    )
                    val shape = v0.e.a(12)
                    composer.U(1946029872)
                    val stateChanged = composer.f(state)
                    var onClick = composer.I()
                    // The click action is rebuilt when composer.f(state) is true or when
                    // composer.I() returned L0.m_2.a, and it is then passed to composer.e0.
                    if (stateChanged || onClick == L0.m_2.a) {
                        onClick = StateUpdateAction(state, 5)
                        composer.e0(onClick)
                    }
                    composer.p(false)
                    I0.V3_2.e(
                        onClick as () -> Unit,
                        modifier,
                        false,
                        shape,
                        null,
                        null,
                        null,
                        MainComposables.buttonContent,
                        composer,
                        12582960,
                        116
                    )
                }
            }
            1 -> {
                if ((next and 0x51) == 16 && composer.z()) {
                    composer.N()
                } else {
                    val color = MyColor(Palettes.defaultColors, gradientType = GradientType.SWEEP)
                    composer.U(-582457782)
                    var onClick = composer.I()
                    // With no state check here, the action is rebuilt only on the L0.m_2.a marker.
                    if (onClick == L0.m_2.a) {
                        onClick = StateUpdateAction(state, 12)
                        composer.e0(onClick)
                    }
                    composer.p(false)
                    MyColorButton(false, color, onClick as () -> Unit, 0L, composer, 390, 8)
                }
            }
            else -> {
                if ((next and 0x51) == 16 && composer.z()) {
                    composer.N()
                } else {
                    // state.value must hold a non-null String, or this cast throws.
                    I0.Q5_2.b(
                        state.value as String,
                        androidx.compose.foundation.layout.a.k(X0.n_2.A, 16, 6),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 48, 0, 131068
                    )
                }
            }
        }
    }
}
