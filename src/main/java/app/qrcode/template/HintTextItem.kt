/*
 * Renders one header text as composable content, with the string chosen by the instance's index.
 * Compose calls each instance with a Composer and an Int of change bits. Every branch shows a
 * string resource with 6dp padding in the current titleMedium style. Index 3 also emits its own
 * layout node with a row measure policy and places the text inside it. The companion holds seven
 * shared instances, one per index from 0 to 6, so callers reuse them rather than build new ones.
 */
package app.qrcode.template

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * index selects the branch in invoke: 0 to 5 each have their own string, and any other value,
 * including the 6 used by SEVENTH_HEADER, falls to the else branch.
 */
class HintTextItem(
    private val index: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * p1 is never read. p2 must be the Composer and p3 the Int bits, or the casts throw
     * ClassCastException. Each branch ends in Unit, so the when yields Unit for every index.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) = when (index) {
        0 -> {
            val c = p2 as Composer
            val bits = p3 as Int
            // The body is skipped only when the bits masked with 0x51 equal exactly 0x10 and the
            // composer reports skipping. For example, bits 0x10 give 0x10 and may skip, while 0x11
            // give 0x11 and always draw. The same test opens every branch.
            if (bits and 0x51 == 0x10 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                // Text is called positionally: the run of zeros and nulls fills the optional
                // parameters up to the style, which is read from LocalTypography through the
                // composer. The trailing numbers go straight through with the Composer.
                Text(
                    stringResource(2131886234, c),
                    Modifier.padding(horizontal = 6.dp, vertical = 6.dp),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    c.consume(LocalTypography).titleMedium,
                    c, 48, 0, 65532
                )
            }
            Unit
        }
        1 -> {
            val c = p2 as Composer
            val bits = p3 as Int
            if (bits and 0x51 == 0x10 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                Text(
                    stringResource(2131886235, c),
                    Modifier.padding(horizontal = 6.dp, vertical = 6.dp),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    c.consume(LocalTypography).titleMedium,
                    c, 48, 0, 65532
                )
            }
            Unit
        }
        2 -> {
            val c = p2 as Composer
            val bits = p3 as Int
            if (bits and 0x51 == 0x10 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                Text(
                    stringResource(2131886124, c),
                    Modifier.padding(horizontal = 6.dp, vertical = 6.dp),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    c.consume(LocalTypography).titleMedium,
                    c, 48, 0, 65532
                )
            }
            Unit
        }
        3 -> {
            val c = p2 as Composer
            val bits = p3 as Int
            if (bits and 0x51 == 0x10 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                // Only this branch builds a container node by hand, using a row policy that lays
                // children out from the start and aligns them to the top.
                val rowArr = rowMeasurePolicy(Arrangement.Start, Alignment.Top, c, 0)
                val hash = c.compoundKeyHash
                val locals = c.currentCompositionLocalMap
                val modMat = c.materialize(Modifier)
                val factory = ComposeUiNode.Constructor
                // startReusableNode opens a node that must be closed by the endNode after the
                // Text. A new node is created from the factory while inserting; otherwise the
                // existing node is reused.
                c.startReusableNode()
                if (c.inserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                // The measure policy, locals, key hash and materialized modifier are written onto
                // the node before any child is emitted, so the Text below is laid out by this row.
                Updater<ComposeUiNode>(c).set(rowArr, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(c).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // Store the composite key hash on the node when it is new or has changed
                if (c.inserting || c.rememberedValue() != hash) {
                    // Remembering the hash lets a later pass compare against it and skip the apply
                    // when the hash is unchanged.
                    c.updateRememberedValue(hash)
                    c.apply(hash, setKeyHash)
                }
                Updater<ComposeUiNode>(c).set(modMat, ComposeUiNode.SetModifier)
                Text(
                    stringResource(2131886125, c),
                    Modifier.padding(horizontal = 6.dp, vertical = 6.dp),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    c.consume(LocalTypography).titleMedium,
                    c, 48, 0, 65532
                )
                // Closes the node opened by startReusableNode; without it the composer's node
                // nesting would stay open.
                c.endNode()
            }
            Unit
        }
        4 -> {
            val c = p2 as Composer
            val bits = p3 as Int
            if (bits and 0x51 == 0x10 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                Text(
                    stringResource(2131886220, c),
                    Modifier.padding(horizontal = 6.dp, vertical = 6.dp),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    c.consume(LocalTypography).titleMedium,
                    c, 48, 0, 65532
                )
            }
            Unit
        }
        5 -> {
            val c = p2 as Composer
            val bits = p3 as Int
            if (bits and 0x51 == 0x10 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                Text(
                    stringResource(2131886222, c),
                    Modifier.padding(horizontal = 6.dp, vertical = 6.dp),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    c.consume(LocalTypography).titleMedium,
                    c, 48, 0, 65532
                )
            }
            Unit
        }
        else -> {
            // Reached for index 6 and for any index outside 0 to 5 that is passed to the public
            // constructor.
            val c = p2 as Composer
            val bits = p3 as Int
            if (bits and 0x51 == 0x10 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                Text(
                    stringResource(2131886524, c),
                    Modifier.padding(horizontal = 6.dp, vertical = 6.dp),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    c.consume(LocalTypography).titleMedium,
                    c, 48, 0, 65532
                )
            }
            Unit
        }
    }

    /**
     * Each instance holds nothing but its index, so one shared object can serve every caller.
     */
    companion object {
        @JvmField
        val FIRST_HEADER = HintTextItem(0)

        @JvmField
        val SECOND_HEADER = HintTextItem(1)

        @JvmField
        val THIRD_HEADER = HintTextItem(2)

        @JvmField
        val FOURTH_HEADER = HintTextItem(3)

        @JvmField
        val FIFTH_HEADER = HintTextItem(4)

        @JvmField
        val SIXTH_HEADER = HintTextItem(5)

        /**
         * Index 6 has no case of its own, so this instance renders the else branch's string.
         */
        @JvmField
        val SEVENTH_HEADER = HintTextItem(6)
    }
}
