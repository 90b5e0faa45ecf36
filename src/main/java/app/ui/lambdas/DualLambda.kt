/*
 * Restartable Compose lambda that stores the arguments of one of two composables and calls that
 * composable again whenever the composer invokes it. Each constructor fixes mode and fills the
 * same untyped fields. invoke casts those fields back to the types that constructor took, so what
 * a field means depends on mode. Both paths pass the stored change mask, with bit 0 set, through
 * L0.e.a0.
 */
package app.ui.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class DualLambda : Function2<Composer, Int, Unit> {
    /**
     * The ItemState constructor sets 0 and the DualState constructor sets 1; invoke treats every
     * value other than 0 like 1.
     */
    val mode: Int
    val source: Any?
    val modifier: Modifier
    val enabled: Boolean
    val details: Any?
    val content: Any?
    val handlers: Function<*>?
    val scope: Any?
    val changedFlags: Int

    /**
     * Mode 0 constructor: details holds an ItemFormat, scope holds an ItemStyle, and content and
     * handlers hold two-argument composable lambdas.
     */
    constructor(
        source: ItemState?, modifier: Modifier, details: ItemFormat?,
        content: Function2<Composer, Int, Unit>?, handlers: Function2<Composer, Int, Unit>?,
        enabled: Boolean, scope: ItemStyle?, changedFlags: Int
    ) {
        this.mode = 0
        this.source = source
        this.modifier = modifier
        this.details = details
        this.content = content
        this.handlers = handlers
        this.enabled = enabled
        this.scope = scope
        this.changedFlags = changedFlags
    }

    /**
     * Mode 1 constructor: content holds an m0.k_2 rather than a lambda, and handlers and scope
     * hold three-argument composable lambdas.
     */
    constructor(
        source: DualState?, modifier: Modifier, enabled: Boolean, details: DualStyle?,
        content: m0.k_2?, handlers: Function3<Any?, Composer, Int, Unit>?,
        scope: Function3<Any?, Composer, Int, Unit>?, changedFlags: Int
    ) {
        this.mode = 1
        this.source = source
        this.modifier = modifier
        this.enabled = enabled
        this.details = details
        this.content = content
        this.handlers = handlers
        this.scope = scope
        this.changedFlags = changedFlags
    }

    override fun invoke(composer: Composer, i: Int) {
        when (mode) {
            0 -> {
                ItemComposables.Item(
                    source as ItemState,
                    modifier,
                    details as ItemFormat,
                    content as Function2<Composer, Int, Unit>,
                    handlers as Function2<Composer, Int, Unit>,
                    enabled,
                    scope as ItemStyle,
                    composer,
                    L0.e.a0(changedFlags or 1)
                )
            }
            else -> {
                DualComposables.DualContent(
                    source as DualState,
                    modifier,
                    enabled,
                    details as DualStyle,
                    content as m0.k_2,
                    handlers as Function3<Any?, Composer, Int, Unit>,
                    scope as Function3<Any?, Composer, Int, Unit>,
                    composer,
                    L0.e.a0(changedFlags or 1)
                )
            }
        }
    }
}
