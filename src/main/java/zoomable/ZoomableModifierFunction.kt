/*
 * Produces composed modifiers for zoomable content, choosing the body by kind. Kind 0 remembers a
 * HapticState per view, a coroutine scope and an N_2 callback per state, then chains a
 * clipToBounds step, that callback, gesture input and, while the state has a transformation, a
 * graphics layer. Its gesture input is a kind 1 instance, which remembers a channel and a
 * TransformGestureDetector sharing it, registers a TransformEventCollector on the same channel
 * when switched on, and returns a pointer-input element or X0.n_2.A.
 */
package zoomable

import A2.N_2
import L0.X_2
import L0.Z0_2
import L0.d0_2
import L5.e6_2
import android.view.View
import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0
import x1.l0_2
import zoomable.internal.HapticState
import zoomable.internal.TapGestureFactory
import zoomable.internal.TransformEventCollector
import zoomable.internal.TransformGestureDetector

/**
 * Composed modifier bodies; [kind] 0 builds the zoomable modifier, 1 the transform gesture input.
 */
class ZoomableModifierFunction private constructor(
    private val kind: Int,
    private val onGesture: Function1<*, *>,
    private val zoomState: Any?,
    private val enabled: Boolean,
    private val canConsumePan: Function1<*, *>,
    private val clipToBounds: Boolean,
) : Function3<X0.q_2, L0.q_2, Int, Any?> {

    /**
     * Builds kind 0; each argument is stored in the field of the same name.
     */
    constructor(
        onGesture: Function1<*, *>,
        zoomState: ZoomState,
        enabled: Boolean,
        canConsumePan: Function1<*, *>,
        clipToBounds: Boolean,
    ) : this(0, onGesture, zoomState, enabled, canConsumePan, clipToBounds)

    /**
     * Builds kind 1, where zoomState holds a K3.i_2 transformable rather than a ZoomState.
     */
    constructor(
        enabled: Boolean,
        canConsumePan: CanConsumePanChangeReference,
        onGesture: Function1<*, *>,
        clipToBounds: Boolean,
        zoomState: K3.i_2,
    ) : this(1, onGesture, zoomState, enabled, canConsumePan, clipToBounds)

    override fun invoke(
        modifier: X0.q_2,
        composer: L0.q_2,
        changed: Int,
    ): Any? {
        // On every path each composer.V call is closed by one composer.p(false) in nested order;
        // edits must keep those pairs balanced.
        if (kind == 0) {
            var content = modifier
            composer.V(-1242360663)
            val updatedOnGesture: Z0_2 = L0.e.S(onGesture, composer)
            composer.V(-841655199)
            val state = zoomState as ZoomState
            val gesturesEnabled = state.gesturesEnabled.value as Boolean
            var graphics: X0.q_2 = X0.n_2.A
            val empty: X_2 = L0.m_2.a
            val gestures: X0.q_2
            if (gesturesEnabled) {
                composer.V(440177427)
                val view = composer.k(AndroidCompositionLocals_androidKt.f) as View
                composer.V(1157296644)
                val viewChanged = composer.f(view)
                var rememberedHaptics = composer.I()
                // A HapticState is made and stored via e0 only when composer.f(view) is true or
                // the slot still holds the L0.m_2.a sentinel.
                if (viewChanged || rememberedHaptics === empty) {
                    rememberedHaptics = HapticState(view)
                    composer.e0(rememberedHaptics)
                }
                composer.p(false)
                val haptics = rememberedHaptics as HapticState
                composer.p(false)
                val density = composer.k(l0_2.f) as R1.b_2
                composer.V(773894976)
                composer.V(-492369756)
                val rememberedScope = composer.I()
                val scopeHolder =
                    if (rememberedScope === empty) D0.w(L0.e.B(composer), composer) else rememberedScope
                composer.p(false)
                val scope = (scopeHolder as L0.y_2).A
                composer.p(false)
                // Binds the state's canConsumePanChange, identified by name and JVM signature, as
                // the pan check handed to kind 1.
                val canConsumePanChange = CanConsumePanChangeReference(
                    1,
                    state,
                    ZoomState::class.java,
                    "canConsumePanChange",
                    "canConsumePanChange-k-4lQ0M\$zoomable_release(J)Z",
                    0,
                    0,
                )
                val transformHandler = TransformEventHandler(scope, state, haptics, density, 0)
                val transformable: K3.i_2 = state.transformableState
                // Arguments fill kind 1's slots by position: false lands in enabled and this
                // composable's enabled lands in clipToBounds, which kind 1 reads as its gesture
                // switch; transformHandler becomes onGesture.
                val gestureInput = ZoomableModifierFunction(false, canConsumePanChange, transformHandler, enabled, transformable)
                val composedInput = X0.l_2(gestureInput)
                val currentOnGesture = updatedOnGesture.value as Function1<*, *>
                val firstTap = TapHandler(scope, state, 0)
                val secondTap = TapHandler(scope, state, 1)
                // Kind 0 of ZoomableDispatchLambda, which launches haptics and settling only while
                // the state needs settling.
                val settle = ZoomableDispatchLambda(state, scope, haptics, 0)
                gestures = X0.a.b(
                    composedInput,
                    TapGestureFactory(firstTap, currentOnGesture, canConsumePan, secondTap, settle, enabled, transformable),
                )
            } else {
                gestures = graphics
            }
            composer.p(false)
            if (clipToBounds) {
                content = android.support.v4.media.session.a.b(content)
            }
            composer.V(1157296644)
            val stateChanged = composer.f(state)
            var onSize = composer.I()
            if (stateChanged || onSize === empty) {
                onSize = N_2(2, state)
                composer.e0(onSize)
            }
            composer.p(false)
            // Chain order is content, the N_2 callback, gestures, then graphics appended after.
            val sized: X0.q_2 = androidx.compose.ui.layout.a.e(content, onSize as Function1<*, *>).e(gestures)
            // transformation.value is read only when hasTransformation is true; otherwise graphics
            // stays X0.n_2.A.
            if (state.hasTransformation.value as Boolean) {
                val transformation = state.transformation.value as ContentTransformation
                graphics = androidx.compose.ui.graphics.a.a(graphics, N_2(1, transformation))
            }
            val result = sized.e(graphics)
            composer.p(false)
            return result
        } else {
            composer.V(898630499)
            // The detector is created once and kept, so it gets the d0_2 holders from L0.e.S
            // instead of the raw values.
            val updatedEnabled: d0_2 = L0.e.S(enabled, composer)
            val updatedCanConsumePan: d0_2 = L0.e.S(canConsumePan as CanConsumePanChangeReference, composer)
            val updatedOnGesture: d0_2 = L0.e.S(onGesture, composer)
            composer.V(-492369756)
            var rememberedChannel = composer.I()
            val empty: X_2 = L0.m_2.a
            if (rememberedChannel === empty) {
                // Created once; the same channel object goes to both the collector and the
                // detector.
                rememberedChannel = e6_2.a(Int.MAX_VALUE, 6, null)
                composer.e0(rememberedChannel)
            }
            composer.p(false)
            val channel = rememberedChannel as lc.i_2
            composer.V(1198623249)
            // Per the call in kind 0, this slot carries the outer enabled flag; when false, no
            // collector is registered and no pointer input is added.
            val gesturesEnabled = clipToBounds
            if (gesturesEnabled) {
                val transformable = zoomState as K3.i_2
                L0.e.f(composer, TransformEventCollector(channel, transformable, updatedOnGesture), transformable)
            }
            composer.p(false)
            composer.V(-492369756)
            var rememberedDetector = composer.I()
            if (rememberedDetector === empty) {
                rememberedDetector = TransformGestureDetector(updatedEnabled, channel, updatedCanConsumePan)
                composer.e0(rememberedDetector)
            }
            composer.p(false)
            val detector = rememberedDetector as Function2<*, *, *>
            val result: Any = if (gesturesEnabled) {
                // Keyed on Unit, so a key change never restarts the pointer block; current values
                // reach it through the holders.
                SuspendPointerInputElement(Unit, null, detector, 6)
            } else {
                X0.n_2.A
            }
            composer.p(false)
            return result
        }
    }
}
