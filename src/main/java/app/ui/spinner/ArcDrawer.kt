/*
 * Draws one of two shapes into the g1.d_2 scope it is invoked with, and the constructor used
 * decides which. The (color, amount) constructor gives variant 0: two D0.g calls at opposite ends,
 * then a D0.h thumb placed along d1.f_2.b of scope.e() at amount as a fraction. The (amount,
 * color) constructor gives variant 1: one D0.k line whose stroke comes from scope.t(amount). Both
 * variants return Fa.D_2.a.
 */
package app.ui.spinner

import Fa.D_2
import L5.k0_2
import L5.n0_2
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0

class ArcDrawer : kotlin.jvm.internal.n_2, Sa.k_2 {
    @JvmField val variant: Int
    @JvmField val amount: Float
    @JvmField val color: Long

    /**
     * Argument order alone picks the variant: (Float, Long) builds variant 1 and (Long, Float)
     * builds variant 0, so swapping arguments at a call site changes what is drawn.
     */
    constructor(amount: Float, color: Long) : super(1) {
        variant = 1
        this.amount = amount
        this.color = color
    }

    override fun invoke(value: Any?): Any? {
        return when (variant) {
            0 -> {
                // Vertical track with rounded ends and a thumb at the current fraction
                val scope = value as g1.d_2
                val startColor = e1.v_2.m
                val top = -d1.f_2.d(scope.e())
                val divisor = 2f
                D0.g(scope, startColor, 180.0f, 180.0f, true, k0_2.a(0.0f, top / divisor),
                    n0_2.a(d1.f_2.d(scope.e()), d1.f_2.d(scope.e())), null, 960)
                D0.g(scope, e1.v_2.b(1.0f, color), 0.0f, 180.0f, true,
                    k0_2.a(0.0f, d1.f_2.b(scope.e()) - d1.f_2.d(scope.e()) / divisor),
                    n0_2.a(d1.f_2.d(scope.e()), d1.f_2.d(scope.e())), null, 960)
                // Example: with d1.f_2.d(scope.e()) = 20, d1.f_2.b(scope.e()) = 200 and amount =
                // 0.3, the thumb gets radius 8, sits at (10, 60), and 4 is passed to g1.h_2.
                D0.h(scope, e1.v_2.f, 0.8f * (d1.f_2.d(scope.e()) / divisor),
                    k0_2.a(d1.f_2.d(scope.e()) / 2.0f, d1.f_2.b(scope.e()) * amount),
                    g1.h_2(d1.f_2.d(scope.e()) / divisor * 0.4f, 0.0f, 0, 0, 30), 0, 104)
                D_2.a
            }
            else -> {
                // Horizontal line across the full width, centered on the stroke
                val scope = value as g1.d_2
                // Here amount is a size fed to scope.t rather than a fraction; the line runs at y
                // = t(amount) / 2 from x 0 to d1.f_2.d(scope.e()).
                val strokeWidth = amount
                val stroke = scope.t(strokeWidth)
                val startY = scope.t(strokeWidth)
                val divisor = 2f
                val start = k0_2.a(0.0f, startY / divisor)
                val end = k0_2.a(d1.f_2.d(scope.e()), scope.t(strokeWidth) / divisor)
                D0.k(scope, color, start, end, stroke, 0, 0, 496)
                D_2.a
            }
        }
    }

    constructor(color: Long, amount: Float) : super(1) {
        variant = 0
        this.color = color
        this.amount = amount
    }
}
