/*
 * Wraps a fixed set of colour-button arguments in a two-argument function. invoke casts its first
 * argument to q_2 and forwards everything to ColorButtons.colorButton, ignoring the second
 * argument.
 */
package unnamed

import L0.q_2
import components.ColorButtons
import im.fdx.qrcode.ui.custom.MyColor

class ColorButtonLambda(
        @JvmField val flag: Boolean,
        @JvmField val brush: MyColor,
        @JvmField val onClick: Function0<Unit>,
        @JvmField val value: Long,
        @JvmField val changed: Int,
        @JvmField val defaultFlags: Int,
    ) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as q_2
        ColorButtons.colorButton(
            flag, brush, onClick, value, composer,
            L0.e.a0(changed or 1), defaultFlags
        )
        return Unit
    }
}
