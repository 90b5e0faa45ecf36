/*
 * Gathers stateless helpers that other code calls for small steps: integer arithmetic, string
 * building, camera config lookups and merging, style merging and density unit conversions. The
 * config getters read only from the q0_2 or M0_2 passed in, so none of them keeps state.
 * mergeConfigs drives mergeOptionValue once per option of the extended config, layering it over a
 * copy of the base config. The unit helpers come in pairs, spToPx with pxToSp and sizeToDpSize
 * with dpSizeToSize, that share the same 1.03 density threshold or the same sentinel, so a change
 * to one side should be mirrored on the other.
 */
package app.main

import L0.d0_2
import L5.n0_2
import M5.B3_2
import M5.G3_2
import Q5.E1_2
import Q5.Z0_2
import Q5.l0_2
import androidx.camera.core.impl.K
import androidx.camera.core.impl.L_2
import androidx.camera.core.impl.M0_2
import androidx.camera.core.impl.O0_2
import androidx.camera.core.impl.U_2
import androidx.camera.core.impl.W_2
import androidx.camera.core.impl.c_2
import androidx.camera.core.impl.e0_2
import androidx.camera.core.impl.i0_2
import androidx.camera.core.impl.q0_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.f0_2
import com.google.android.gms.internal.measurement.G2_2
import com.google.android.gms.internal.measurement.Y2_2
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.J0_2
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.V_2
import java.util.Collections
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KClass

object AppUtils {

    /**
     * Integer division runs first and truncates. For example, value 7, divisor 2, factor 3 and
     * offset 1 give 7/2 = 3, then 3*3 = 9, then 9+1 = 10. A divisor of 0 throws
     * ArithmeticException.
     */
    fun divideMultiplyAdd(value: Int, divisor: Int, factor: Int, offset: Int): Int = value / divisor * factor + offset

    /**
     * Multiplies before dividing, so less is lost to truncation than in divideMultiplyAdd. For
     * example, 7*3/2 = 10, plus offset 1 = 11, and the result is raised to minimum if it is lower,
     * so a minimum of 12 returns 12.
     */
    fun scaleAddAtLeast(value: Int, factor: Int, divisor: Int, offset: Int, minimum: Int): Int =
        Math.max(value * factor / divisor + offset, minimum)

    /**
     * The hashCode of key plus offset, times factor; Int arithmetic wraps on overflow without an
     * error.
     */
    fun combineHash(key: X2.f_2, offset: Int, factor: Int): Int = (key.hashCode() + offset) * factor

    /**
     * Calls o1() and then t1() on the object from source.r() before returning it, so callers get
     * it only after both calls return normally.
     */
    fun obtainChecked(source: l0_2): Z0_2 {
        val scope = source.r()
        scope.o1()
        scope.t1()
        return scope
    }

    /**
     * Mutates the caller's builder and returns its entire contents, not only the two appended
     * parts; value is written in decimal.
     */
    fun appendLongAndString(value: Long, suffix: String, builder: StringBuilder): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    /**
     * append(Class) uses Class.toString, so the result includes the kind word; for example, a
     * prefix of "Type: " with String::class.java gives "Type: class java.lang.String".
     */
    fun prefixClass(type: Class<*>, prefix: String): String = StringBuilder(prefix).append(type).toString()

    fun concat(first: String, second: String): String = first + second

    fun concatThree(first: String, second: String, third: String): String =
        StringBuilder(first).append(second).append(third).toString()

    /**
     * Same contract as appendLongAndString: the caller's builder keeps the appended text, and the
     * whole builder content is returned.
     */
    fun appendIntAndChar(builder: StringBuilder, value: Int, suffix: Char): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    /**
     * ClickActionLambda uses this to add the inserted text and the tail to a builder that already
     * holds the head.
     */
    fun appendTwoStrings(builder: StringBuilder, first: String, second: String): String {
        builder.append(first)
        builder.append(second)
        return builder.toString()
    }

    /**
     * A Boolean appends as the word true or false.
     */
    fun appendBooleanAndChar(builder: StringBuilder, value: Boolean, suffix: Char): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    /**
     * Copies into a new HashMap first, so later changes to map do not show through, and the
     * returned map rejects writes with UnsupportedOperationException. The copy is shallow: keys
     * and values are shared with map.
     */
    fun <Key, Value> unmodifiableCopy(map: HashMap<Key, Value>): Map<Key, Value> =
        Collections.unmodifiableMap(HashMap(map))

    /**
     * checkNotNullParameter throws a NullPointerException naming stateName or currentName when
     * either argument is null, so setValue runs only when both are non-null. current is checked,
     * but its value is not used.
     */
    fun checkAndSetValue(state: d0_2?, stateName: String, current: L1.B_2?, currentName: String, newValue: L1.B_2) {
        Intrinsics.checkNotNullParameter(state, stateName)
        Intrinsics.checkNotNullParameter(current, currentName)
        state!!.setValue(newValue)
    }

    /**
     * o1() on target.A() runs before target.k0(); if o1() throws, k0() is skipped.
     */
    fun verifyThenRun(target: E1_2) {
        target.A().o1()
        target.k0()
    }

    /**
     * Only null passes; any non-null argument throws ClassCastException. The two helpers below
     * follow the same rule for their own types.
     */
    fun rejectMeasurementValue(value: G2_2?) {
        if (value != null) {
            throw ClassCastException()
        }
    }

    fun rejectMeasurementEntry(value: Y2_2?) {
        if (value != null) {
            throw ClassCastException()
        }
    }

    fun rejectBarcodeValue(value: J0_2?) {
        if (value != null) {
            throw ClassCastException()
        }
    }

    /**
     * Works like scaleAddAtLeast without the floor: for example, 5*3/2 + 1 = 8.
     */
    fun scaleAndAdd(value: Int, factor: Int, divisor: Int, offset: Int): Int = value * factor / divisor + offset

    /**
     * Returns the shared i0_2.C when both inputs are null. Otherwise it starts from
     * e0_2.e(baseConfig), or from e0_2.c() when there is no base, and then applies every option of
     * extendedConfig over it, so an option present in both ends up with the extended value.
     */
    fun mergeConfigs(extendedConfig: L_2?, baseConfig: L_2?): i0_2 {
        if (extendedConfig == null && baseConfig == null) {
            return i0_2.C
        }
        val merged: e0_2 = if (baseConfig != null) {
            e0_2.e(baseConfig)
        } else {
            e0_2.c()
        }
        if (extendedConfig != null) {
            for (option in extendedConfig.J() as Set<c_2>) {
                mergeOptionValue(merged, baseConfig, extendedConfig, option)
            }
        }
        return i0_2.a(merged)
    }

    /**
     * Writes one option into merged, always with the priority the extended config has for it. For
     * the W_2.v option, a base selector (A, S) and an extended selector (A2, null) give a new
     * P.b_2(A2, S, null); an extended selector of null keeps the base selector whole.
     */
    fun mergeOptionValue(merged: e0_2, baseConfig: L_2?, extendedConfig: L_2, option: c_2) {
        if (option == W_2.v) {
            // Combine both selectors; values set on the extended one win.
            var selector = extendedConfig.g0(option, null) as P.b_2?
            val baseSelector = baseConfig!!.g0(option, null) as P.b_2?
            val priority: K = extendedConfig.d0(option)
            if (selector == null) {
                selector = baseSelector
            } else if (baseSelector != null) {
                // The builder starts with the base fields, so any field left null on the extended
                // selector keeps the base value.
                val builder = y0.u_2(7, false)
                builder.C = baseSelector.a
                builder.B = baseSelector.b
                val aspectRatio: P.a? = selector.a
                if (aspectRatio != null) {
                    builder.C = aspectRatio
                }
                val strategy: P.c_2? = selector.b
                if (strategy != null) {
                    builder.B = strategy
                }
                selector = P.b_2(builder.C as P.a?, builder.B as P.c_2?, null)
            }
            merged.f(option, priority, selector)
        } else {
            // Any other option is copied as it stands from the extended config.
            merged.f(option, extendedConfig.d0(option), extendedConfig.G(option))
        }
    }

    fun setBarColorAutoIcons(controller: W4.a, color: Long) {
        // The icon flag is true only when e1.U_2.x(color) is above 0.5, and the call always passes
        // true and the transform W4.c_2.b.
        controller.a(color, e1.U_2.x(color) > 0.5f, true, W4.c_2.b)
    }

    /**
     * Calls b and then a on controller, each with the same color, icon flag and transform
     * W4.c_2.b.
     */
    fun setBothBarColors(controller: W4.a, color: Long, darkIcons: Boolean) {
        val transform = W4.c_2.b
        controller.b(color, darkIcons, transform)
        controller.a(color, darkIcons, true, transform)
    }

    /**
     * This and the other q0_2 helpers below read through config.y(), never from config directly.
     */
    fun containsOption(config: q0_2, option: c_2): Boolean = config.y().j(option)

    fun createViewModel(factory: f0_2, modelClass: KClass<*>, extras: b3.b_2): androidx.lifecycle.d0_2 =
        factory.c(modelClass.java, extras)

    fun findOptions(config: q0_2, matcher: B3.O_2) {
        config.y().I(matcher)
    }

    /**
     * Passes no default value, unlike the getters below, which pass 0, false or D.z_2.c to g0.
     */
    fun getCaptureType(config: M0_2): O0_2 = config.G(M0_2.J) as O0_2

    fun getInputDynamicRange(config: M0_2): D.z_2 = config.g0(U_2.m, D.z_2.c) as D.z_2

    fun getOptionPriority(config: q0_2, option: c_2): K = config.y().d0(option)

    fun getSurfaceOccupancyPriority(config: M0_2): Int = config.g0(M0_2.K, 0) as Int

    fun getPriorities(config: q0_2, option: c_2): Set<*> = config.y().U(option)

    fun getPreviewStabilizationMode(config: M0_2): Int = config.g0(M0_2.E, 0) as Int

    fun getVideoStabilizationMode(config: M0_2): Int = config.g0(M0_2.N, 0) as Int

    fun isZslDisabled(config: M0_2): Boolean = config.g0(M0_2.I_3, java.lang.Boolean.FALSE) as Boolean

    fun isHighResolutionDisabled(config: M0_2): Boolean = config.g0(M0_2.G, java.lang.Boolean.FALSE) as Boolean

    fun listOptions(config: q0_2): Set<*> = config.y().J()

    /**
     * There are four cases. If both are Q1.b_2, the result is a new Q1.b_2 of other's a with
     * other's b, or, if that b is NaN, the Float from invoking Q1.m_2(result, 0). If only other is
     * a Q1.b_2, other is returned. If neither is, the result is other.e(Q1.m_2(result, 1)). If
     * only style is a Q1.b_2, style is returned unchanged.
     */
    fun mergeForegroundStyle(style: Q1.n_2, other: Q1.n_2): Q1.n_2 {
        var result = style
        val otherIsBrush = other is Q1.b_2
        if (otherIsBrush && result is Q1.b_2) {
            val otherBrush = other as Q1.b_2
            val fallbackAlpha = Q1.m_2(result, 0)
            val otherAlpha = otherBrush.b
            val alpha = if (java.lang.Float.isNaN(otherAlpha)) (fallbackAlpha.invoke() as Number).toFloat() else otherAlpha
            result = Q1.b_2(otherBrush.a, alpha)
        } else if (otherIsBrush && result !is Q1.b_2) {
            result = other
        } else if (otherIsBrush || result !is Q1.b_2) {
            result = other.e(Q1.m_2(result, 1))
        }
        return result
    }

    // Only the non-null check on the owner takes effect here.
    fun checkOwner(owner: LifecycleOwner) {
    }

    fun retrieveOption(config: q0_2, option: c_2): Any? = config.y().G(option)

    fun retrieveOptionOrDefault(config: q0_2, option: c_2, defaultValue: Any?): Any? = config.y().g0(option, defaultValue)

    fun retrieveOptionWithPriority(config: q0_2, option: c_2, priority: K): Any? = config.y().o(option, priority)

    /**
     * Math.round rounds half up, so 2.5 gives 3 and -2.5 gives -2. Either infinity gives
     * Int.MAX_VALUE, and NaN gives 0.
     */
    fun roundToPxOrMax(density: R1.b_2, value: Float): Int {
        val px = density.t(value)
        return if (java.lang.Float.isInfinite(px)) Int.MAX_VALUE else Math.round(px)
    }

    /**
     * X0.n_2.A is treated as an identity: combining with it returns modifier itself instead of
     * wrapping it. Otherwise modifier stays first in X0.k_2.
     */
    fun thenModifier(modifier: X0.q_2, other: X0.q_2): X0.q_2 =
        if (other !== X0.n_2.A) X0.k_2(modifier, other) else modifier

    // 4294967296L is the packed Sp unit type.
    fun spToPx(value: Long, density: R1.b_2): Float {
        // The unit packed in value must match, or IllegalStateException is thrown before any
        // density work.
        if (!R1.n_2.a(R1.m_2.b(value), 4294967296L)) {
            throw IllegalStateException("Only Sp can convert to Px")
        }
        // At a density.m() of 1.03 or more, a converter from S1.b_2.a is tried, with linear
        // scaling as the fallback when none is returned. Below that, or when m() is NaN, the
        // result is m() * sp; for example, m() 1.0 and 14 sp give 14.0.
        if (density.m() >= 1.03f) {
            val converter = S1.b_2.a(density.m())
            val sp = R1.m_2.c(value)
            return if (converter == null) density.m() * sp else converter.b(sp)
        }
        val sp = R1.m_2.c(value)
        return density.m() * sp
    }

    // The sentinel 9205357640488583168L is passed through unchanged.
    fun sizeToDpSize(value: Long, density: R1.b_2): Long =
        if (value != 9205357640488583168L) B3_2.b(density.i0(d1.f_2.d(value)), density.i0(d1.f_2.b(value))) else 9205357640488583168L

    /**
     * Runs the same unit check as spToPx, then converts through density.D and density.t instead of
     * using the threshold and the S1.b_2 converter.
     */
    fun spToPxViaDp(value: Long, density: R1.b_2): Float {
        if (!R1.n_2.a(R1.m_2.b(value), 4294967296L)) {
            throw IllegalStateException("Only Sp can convert to Px")
        }
        return density.t(density.D(value))
    }

    /**
     * Mirror of sizeToDpSize: each half goes through density.t and the pair is packed by n0_2.a,
     * with the same sentinel returned untouched.
     */
    fun dpSizeToSize(value: Long, density: R1.b_2): Long =
        if (value != 9205357640488583168L) n0_2.a(density.t(R1.g_2.b(value)), density.t(R1.g_2.a(value))) else 9205357640488583168L

    /**
     * Inverse of spToPx with the same 1.03 threshold: m() 2.0 and 28 px give 14, packed with the
     * Sp unit by G3_2.d. The negated test also sends a NaN m() down the linear path.
     */
    fun pxToSp(density: R1.b_2, value: Float): Long {
        if (!(density.m() >= 1.03f)) {
            return G3_2.d(value / density.m(), 4294967296L)
        }
        val converter = S1.b_2.a(density.m())
        return G3_2.d(if (converter != null) converter.a(value) else value / density.m(), 4294967296L)
    }

    fun encodedSizePlus(value: Int, first: Int, second: Int): Int = V_2.y(value) + first + second
}
