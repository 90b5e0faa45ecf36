/*
 * Draw or update callback with three variants sharing packedValue and the untyped
 * mUsagePreference. Variant 0 draws a track with a thumb at the fraction held in a g0_2. Variant 1
 * passes packedValue to D0.n with an alpha read from a Z0_2 and clamped to 0..1. Variant 2
 * combines an incoming R1.h_2 with packedValue, hands the result to a q0.A_2 owner and then calls
 * owner.c.
 */
package app.ui.spinner

import Fa.D_2
import L0.Z0_2
import L0.g0_2
import L5.k0_2
import L5.n0_2
import M5.y4_2
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0

class SpinnerCanvasDrawer : kotlin.jvm.internal.n_2, Sa.k_2 {
    @JvmField val variant: Int
    @JvmField val packedValue: Long
    @JvmField val mUsagePreference: Any?

    constructor(packedValue: Long, state: Z0_2, variant: Int) : super(1) {
        // Any variant can be passed here, but mUsagePreference is cast per variant: 0 expects a
        // g0_2, 1 a Z0_2, and 2 a q0.A_2, which the second constructor supplies.
        this.variant = variant
        this.packedValue = packedValue
        this.mUsagePreference = state
    }

    override fun invoke(value: Any?): Any? {
        val packed = packedValue
        val done = D_2.a
        val target = mUsagePreference
        return when (variant) {
            0 -> {
                // Horizontal track with rounded ends and a thumb at the current fraction
                val scope = value as g1.d_2
                val startColor = e1.v_2.m
                val left = -d1.f_2.b(scope.e())
                val divisor = 2f
                D0.g(scope, startColor, 90.0f, 180.0f, true, k0_2.a(left / divisor, 0.0f),
                    n0_2.a(d1.f_2.b(scope.e()), d1.f_2.b(scope.e())), null, 960)
                D0.g(scope, e1.v_2.b(1.0f, packed), -90.0f, 180.0f, true,
                    k0_2.a(d1.f_2.d(scope.e()) - d1.f_2.b(scope.e()) / divisor, 0.0f),
                    n0_2.a(d1.f_2.b(scope.e()), d1.f_2.b(scope.e())), null, 960)
                val thumbColor = e1.v_2.f
                // Example: with d1.f_2.b(scope.e()) = 20, d1.f_2.d(scope.e()) = 200 and fraction
                // 0.25, the thumb has radius 8, sits at (50, 10) and passes 4 to g1.h_2.
                val thumbRadius = d1.f_2.b(scope.e()) / divisor * 0.8f
                val fraction = (target as g0_2).g()
                D0.h(scope, thumbColor, thumbRadius,
                    k0_2.a(d1.f_2.d(scope.e()) * fraction, d1.f_2.b(scope.e()) / 2.0f),
                    g1.h_2(d1.f_2.b(scope.e()) / divisor * 0.4f, 0.0f, 0, 0, 30), 0, 104)
                done
            }
            1 -> {
                val scope = value as g1.d_2
                // The stored number is clamped, so a value of 1.4 yields 1.0 and -0.2 yields 0.0.
                val alpha = y4_2.e((((target as Z0_2).getValue()) as Number).toFloat(), 0.0f, 1.0f)
                D0.n(scope, packedValue, 0L, 0L, alpha, null, 118)
                done
            }
            else -> {
                val offset = R1.h_2.c(((value as e0.c_2).d() as R1.h_2).a, packed)
                val owner = target as q0.A_2
                owner.f(offset)
                // owner.f receives the combined offset before owner.c runs, so that callback
                // already sees the new offset.
                owner.c.invoke()
                done
            }
        }
    }

    /**
     * Fixes variant 2; argument order (owner first) is what separates this constructor from the
     * three-argument one.
     */
    constructor(owner: q0.A_2, packedValue: Long) : super(1) {
        variant = 2
        mUsagePreference = owner
        this.packedValue = packedValue
    }
}
