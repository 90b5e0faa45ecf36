/*
 * Writes each incoming e1.v_2 into originPoint, reads it back and forwards that read value,
 * rewrapped, to addToState, then returns Fa.D_2.a.
 */
package app.ui.spinner

import Fa.D_2
import L0.d0_2

/** Stores the picked color in [originPoint] and passes the stored value on to [addToState]. */
class OffsetStateUpdater(
    @JvmField val addToState: Sa.k_2,
    @JvmField val originPoint: d0_2,
    @JvmField val offract: Int
) : kotlin.jvm.internal.n_2(1), Sa.k_2 {

    override fun invoke(value: Any?): Any? {
        return when (offract) {
            // Both branches run identical steps, so offract does not change the result.
            0 -> {
                val packed = (value as e1.v_2).a
                val picked = e1.v_2(packed)
                val state = originPoint
                state.setValue(picked)
                // The forwarded value is whatever originPoint returns after setValue, not the
                // argument itself, so addToState sees the state's stored view.
                val current = (state.getValue() as e1.v_2).a
                val stored = e1.v_2(current)
                addToState.invoke(stored)
                D_2.a
            }
            else -> {
                val packed = (value as e1.v_2).a
                val picked = e1.v_2(packed)
                val state = originPoint
                state.setValue(picked)
                val current = (state.getValue() as e1.v_2).a
                val stored = e1.v_2(current)
                addToState.invoke(stored)
                D_2.a
            }
        }
    }
}
