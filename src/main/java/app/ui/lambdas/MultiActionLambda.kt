/*
 * Packs three unrelated callbacks behind one two-argument function. The four stored values mean
 * something different in each mode, and invoke casts them and its own arguments to the types that
 * mode needs. Mode 0 and the fallback mode take a Composer and a change mask and apply the usual
 * skip check. Mode 1 takes an extra-field id and its data size, and writes decoded times into
 * three ObjectRef holders. The composer's remember slots are read in a fixed order on each
 * composition, so adding or reordering those calls shifts which stored value each read gets.
 */
package app.ui.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import java.io.IOException
import kotlin.jvm.internal.Ref

/**
 * Two-argument callback whose behaviour is chosen by [mode]:
 * 0 renders the item body, 1 reads a zip extended-timestamp extra field,
 * anything else renders content inside a box whose alpha follows a transition.
 */
class MultiActionLambda(
    val source: Any?,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val mode: Int
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val state = source as ItemState
                    val selection = state.selection()
                    val displayed = (state.displayState.value as J0.z_2).e
                    val displayMode = state.displayMode()
                    // The ItemLambda is rebuilt only when state differs from the last composition
                    // or nothing is stored yet, so onSelect keeps the same instance across
                    // recompositions with the same state.
                    val composerState = composer.changed(state)
                    var value = composer.rememberedValue()
                    if (composerState || value === Composer.Empty) {
                        value = ItemLambda(state, 1)
                        composer.updateRememberedValue(value)
                    }
                    val onSelect = value as Function1<*, *>
                    // A second changed(state) call is needed because each call consumes its own
                    // slot; this one guards the separate remembered onChange callback.
                    val data = composer.changed(state)
                    var changeValue = composer.rememberedValue()
                    if (data || changeValue === Composer.Empty) {
                        changeValue = ItemLambda(state, 2)
                        composer.updateRememberedValue(changeValue)
                    }
                    val onChange = changeValue as Function1<*, *>
                    val constraints = state.constraintsState.value as ItemConstraints
                    ItemComposables.ItemBody(
                        selection,
                        displayed,
                        displayMode,
                        onSelect,
                        onChange,
                        first as J0.w_2,
                        state.bounds,
                        second as ItemFormat,
                        constraints,
                        third as ItemStyle,
                        composer,
                        0
                    )
                }
            }
            1 -> {
                val intValue = (p1 as Number).toInt()
                val longValue = (p2 as Number).toLong()
                // 21589 (0x5455) is the id of the extended timestamp extra field
                if (intValue == 21589) {
                    // Zero-length data is rejected before anything is read.
                    if (longValue < 1L) throw IOException("bad zip: extended timestamp extra too short")
                    val reader = source as Qc.B_2
                    val flags = reader.j()
                    // Bits 0, 1 and 2 of the value returned by j() select the modified, accessed
                    // and created times; any other bits are ignored.
                    val hasModified = if ((1 and flags.toInt()) == 1) 1 else 0
                    val hasAccessed = if ((2 and flags.toInt()) == 2) 1 else 0
                    val hasCreated = if ((flags.toInt() and 4) == 4) 1 else 0
                    // One unit for the flags plus four for each time present. For example, flags 3
                    // needs 5+4 = 9, flags 7 needs 13, and flags 0 needs 1.
                    val requiredSize = ((if (hasModified != 0) 5L else 1L) + (if (hasAccessed != 0) 4L else 0L)) + (if (hasCreated != 0) 4L else 0L)
                    if (longValue < requiredSize) throw IOException("bad zip: extended timestamp extra too short")
                    // Times are read in modified, accessed, created order and multiplied by 1000,
                    // turning the field's seconds into milliseconds; a holder whose bit is clear
                    // keeps its earlier value.
                    if (hasModified != 0) (first as Ref.ObjectRef<Long?>).element = reader.r() * 1000L
                    if (hasAccessed != 0) (second as Ref.ObjectRef<Long?>).element = reader.r() * 1000L
                    if (hasCreated != 0) (third as Ref.ObjectRef<Long?>).element = reader.r() * 1000L
                }
            }
            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val specFactory = A0.i0_2(4, first as e0.B_2)
                    val converter = e0.E0.a
                    val transition = source as e0.x0_2
                    val currentState = transition.a_2.W0()
                    composer.startReplaceGroup(-438678252)
                    val target = second
                    // Each endpoint is 1 when the transition state it reads equals second, and 0
                    // otherwise. For example, when W0() equals second and d.value does not, the
                    // pair is 1 and 0.
                    val floatValue = if (currentState == target) 1.0f else 0.0f
                    composer.endReplaceGroup()
                    val targetState = transition.d.value
                    composer.startReplaceGroup(-438678252)
                    val floatValue2 = if (targetState == target) 1.0f else 0.0f
                    composer.endReplaceGroup()
                    val alpha = e0.B0_2.b(
                        transition,
                        floatValue,
                        floatValue2,
                        specFactory.invoke(transition.f(), composer, 0) as e0.B_2,
                        converter,
                        composer,
                        0
                    )
                    val composerState = composer.changed(alpha)
                    var value = composer.rememberedValue()
                    // The modifier callback is rebuilt only when alpha changes.
                    if (composerState || value === Composer.Empty) {
                        value = J0.b0_2(alpha, 3)
                        composer.updateRememberedValue(value)
                    }
                    val modifier = androidx.compose.ui.graphics.a.a(Modifier, value as Function1<*, *>)
                    val measurePolicy = n0.r_2.e(X0.b_2.A, false)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = X0.a.d(composer, modifier)
                    val factory = w1.j.b
                    // emits the layout node holding the content
                    composer.startReusableNode()
                    // A new node is created from the factory on first insertion; on recomposition
                    // the existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    L0.e.W(composer, w1.j.f, measurePolicy)
                    L0.e.W(composer, w1.j.e, localMap)
                    val setKeyHash = w1.j.g
                    // The compound key hash is written only when inserting or when it differs from
                    // the remembered value.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        B0.g_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    L0.e.W(composer, w1.j.d, materialized)
                    (third as T0.a).invoke(target, composer, 0)
                    // Closes the node opened by startReusableNode; the content invoked just before
                    // runs inside it, so its children attach to this node.
                    composer.endNode()
                }
            }
        }
    }
}
