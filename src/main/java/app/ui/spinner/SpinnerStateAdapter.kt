/*
 * Multi-purpose callback that selects its behavior by variant around one optional state, boxOf.
 * Variants 0 to 3 store a Float, 4 stores a color, and 5 and 6 draw a track whose thumb position
 * is the stored angle over 360. Variant 7 sets semantics text, and 8 and 11 call a function held
 * in the state. Variant 9 stores a selected field, 10 stores a list, and any other variant stores
 * a copy of a Configuration.
 */
package app.ui.spinner

import Fa.D_2
import L0.d0_2
import L5.k0_2
import L5.n0_2
import android.content.res.Configuration
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0

/**
 * boxOf is dereferenced with !! in every branch except 10, so a null state throws for those
 * variants and is silently skipped only in variant 10.
 */
class SpinnerStateAdapter(
    @JvmField val boxOf: d0_2?,
    @JvmField val variant: Int
) : kotlin.jvm.internal.n_2(1), Sa.k_2 {

    override fun invoke(value: Any?): Any? {
        val done = D_2.a
        val state = boxOf
        return when (variant) {
            // Variants 0 to 3 run identical code: the incoming Number is narrowed to Float, so an
            // Int 5 is stored as 5.0f.
            0 -> {
                state!!.setValue((value as Number).toFloat())
                done
            }
            1 -> {
                state!!.setValue((value as Number).toFloat())
                done
            }
            2 -> {
                state!!.setValue((value as Number).toFloat())
                done
            }
            3 -> {
                state!!.setValue((value as Number).toFloat())
                done
            }
            // The color is unwrapped to its packed Long and rewrapped before storing.
            4 -> {
                val packed = (value as e1.v_2).a
                state!!.setValue(e1.v_2(packed))
                done
            }
            5 -> {
                // Horizontal track; the thumb sits at the stored angle out of 360
                val scope = value as g1.d_2
                val trackColor = e1.v_2.g
                val left = -d1.f_2.b(scope.e())
                val divisor = 2f
                D0.g(scope, trackColor, 90.0f, 180.0f, true, k0_2.a(left / divisor, 0.0f),
                    n0_2.a(d1.f_2.b(scope.e()), d1.f_2.b(scope.e())), null, 960)
                D0.g(scope, trackColor, -90.0f, 180.0f, true,
                    k0_2.a(d1.f_2.d(scope.e()) - d1.f_2.b(scope.e()) / divisor, 0.0f),
                    n0_2.a(d1.f_2.b(scope.e()), d1.f_2.b(scope.e())), null, 960)
                val thumbColor = e1.v_2.f
                val thumbRadius = d1.f_2.b(scope.e()) / divisor * 0.8f
                val degrees = (state!!.getValue() as Number).toFloat()
                val fullTurn = 360f
                // Example: with d1.f_2.d(scope.e()) = 300, d1.f_2.b(scope.e()) = 24 and a stored
                // 90, the thumb sits at (75, 12) with radius 9.6; 360 maps to the far end at x
                // 300.
                D0.h(scope, thumbColor, thumbRadius,
                    k0_2.a(d1.f_2.d(scope.e()) * (degrees / fullTurn), d1.f_2.b(scope.e()) / 2.0f),
                    g1.h_2(d1.f_2.b(scope.e()) / divisor * 0.4f, 0.0f, 0, 0, 30), 0, 104)
                // A second D0.h is drawn at the same point with radius b/2 and a fixed 2.0 passed
                // to g1.h_2; the state is read again rather than reusing degrees.
                val outlineColor = e1.v_2.b(0.7f, e1.v_2.b)
                val outlineRadius = d1.f_2.b(scope.e()) / divisor
                val position = (state.getValue() as Number).toFloat() / fullTurn
                D0.h(scope, outlineColor, outlineRadius,
                    k0_2.a(d1.f_2.d(scope.e()) * position, d1.f_2.b(scope.e()) / 2.0f),
                    g1.h_2(2.0f, 0.0f, 0, 0, 30), 0, 104)
                done
            }
            6 -> {
                // Vertical track; the thumb sits at the stored angle out of 360
                val scope = value as g1.d_2
                val trackColor = e1.v_2.g
                val top = -d1.f_2.d(scope.e())
                val divisor = 2f
                D0.g(scope, trackColor, 180.0f, 180.0f, true, k0_2.a(0.0f, top / divisor),
                    n0_2.a(d1.f_2.d(scope.e()), d1.f_2.d(scope.e())), null, 960)
                D0.g(scope, trackColor, 0.0f, 180.0f, true,
                    k0_2.a(0.0f, d1.f_2.b(scope.e()) - d1.f_2.d(scope.e()) / divisor),
                    n0_2.a(d1.f_2.d(scope.e()), d1.f_2.d(scope.e())), null, 960)
                val thumbColor = e1.v_2.f
                val thumbRadius = d1.f_2.d(scope.e()) / divisor * 0.8f
                val centerX = d1.f_2.d(scope.e()) / 2.0f
                val degrees = (state!!.getValue() as Number).toFloat()
                val fullTurn = 360f
                // Same mapping on the other axis: with d1.f_2.b(scope.e()) = 400 and a stored 180,
                // the thumb's y is 200.
                D0.h(scope, thumbColor, thumbRadius,
                    k0_2.a(centerX, d1.f_2.b(scope.e()) * (degrees / fullTurn)),
                    g1.h_2(d1.f_2.d(scope.e()) / divisor * 0.4f, 0.0f, 0, 0, 30), 0, 104)
                val outlineColor = e1.v_2.b(0.7f, e1.v_2.b)
                val outlineRadius = d1.f_2.d(scope.e()) / divisor
                val outlineCenterX = d1.f_2.d(scope.e()) / 2.0f
                val position = (state.getValue() as Number).toFloat() / fullTurn
                D0.h(scope, outlineColor, outlineRadius,
                    k0_2.a(outlineCenterX, d1.f_2.b(scope.e()) * position),
                    g1.h_2(2.0f, 0.0f, 0, 0, 30), 0, 104)
                done
            }
            7 -> {
                // Semantics: only set the text when it is not blank
                val receiver = value as D1.k_2
                if (!hc.i_2.C(state!!.getValue() as CharSequence)) {
                    // The second read casts to String, so the state must hold a String, not just
                    // any CharSequence.
                    val text = state.getValue() as String
                    receiver.f(D1.t_2.D, text)
                }
                done
            }
            // Variant 8 is the only branch that returns something other than Fa.D_2.a: it returns
            // the Float produced by the function held in the state.
            8 -> {
                val input = (value as Number).toFloat()
                (state!!.getValue() as Sa.k_2).invoke(input) as Float
            }
            9 -> {
                val selection = value as z0.f_2
                // When selection.c is true, b is stored; otherwise a is stored.
                state!!.setValue(if (selection.c) selection.b else selection.a)
                done
            }
            10 -> {
                val list = value as List<*>
                if (state != null) {
                    state.setValue(list)
                }
                done
            }
            11 -> {
                // The d1.c_2 is unwrapped and rewrapped before it reaches the stored function, and
                // that function's result is discarded.
                val packed = (value as d1.c_2).a
                (state!!.getValue() as Sa.k_2).invoke(d1.c_2(packed))
                done
            }
            else -> {
                val configuration = value as Configuration
                // A new Configuration is built from the incoming one, so later changes to the
                // passed object do not show through the state.
                val copy = Configuration(configuration)
                state!!.setValue(copy)
                done
            }
        }
    }
}
