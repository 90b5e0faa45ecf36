/*
 * Stores the arguments for one of two calls and makes that call later. The first constructor sets
 * kind 0 for SectionHeader and the second sets kind 1 for CardContentHelper.show. target, number
 * and flags hold different arguments for each constructor, so invoke casts target back to the type
 * its constructor took.
 */
package app.main

import common.SectionHeader
import sections.CardContentHelper

class TitledSectionContent : (L0.q_2, Int) -> Unit {
    private val kind: Int
    private val target: Any
    private val number: Int
    private val title: String
    private val enabled: Boolean
    private val flags: Int

    constructor(
        modifier: X0.q_2,
        index: Int,
        title: String,
        enabled: Boolean,
        changed: Int
    ) {
        kind = 0
        this.target = modifier
        this.number = index
        this.title = title
        this.enabled = enabled
        this.flags = changed
    }

    constructor(
        title: String,
        enabled: Boolean,
        content: (L0.q_2, Int) -> Unit,
        changed: Int,
        defaults: Int
    ) {
        kind = 1
        this.title = title
        this.enabled = enabled
        this.target = content
        this.number = changed
        this.flags = defaults
    }

    override fun invoke(composer: L0.q_2, changed: Int) {
        when (kind) {
            // Both branches OR 1 into the stored changed bits before L0.e.a0, so 6 becomes 7.
            // These bits come from construction, not from this call's changed.
            0 -> SectionHeader(
                target as X0.q_2,
                number,
                title,
                enabled,
                composer,
                L0.e.a0(flags or 1)
            )
            else -> CardContentHelper.show(
                title,
                enabled,
                target as (L0.q_2, Int) -> Unit,
                composer,
                L0.e.a0(number or 1),
                flags
            )
        }
    }
}
