/*
 * Packs four click handlers into one no-argument function: typeCode picks the branch, and the
 * three untyped slots are cast to what that branch needs only when invoke runs. A slot of the
 * wrong type therefore fails with ClassCastException at click time, not at construction. Branches
 * 0 to 2 update the d0_2 state or the item and return Unit; any other code builds a kb.g_2 from
 * the three slots.
 */
package app.main

import L0.d0_2
import L5.l5_2
import android.content.Context
import android.content.Intent
import app.history.HistoryItem
import app.invitations.LocalQrState
import im.fdx.qrcode.pages.main.CreateQRCodeActivity
import im.fdx.qrcode.pages.main.ScanResultActivity
import im.fdx.qrcode.ui.custom.MyColor

class ClickActionLambda private constructor(
    val typeCode: Int,
    val arg0: Any?,
    val arg1: Any?,
    val state: Any?
) : () -> Any {

    constructor(arg0: Any?, arg1: Any?, state: d0_2, typeCode: Int) : this(typeCode, arg0, arg1, state)

    /**
     * Always selects the final branch by fixing typeCode at 3, and stores owner in the state slot.
     */
    constructor(owner: kb.h_2, type: Vb.o_2, source: hb.S_2) : this(3, type, source, owner)

    override fun invoke(): Any {
        when (typeCode) {
            0 -> {
                // Inserts the text at the cursor and moves the cursor behind it.
                val textState = state as d0_2
                val text = (textState.value as L1.B_2).a.A
                val selection = (textState.value as L1.B_2).b
                // Only the low 32 bits of b are used, and both halves split at that same index, so
                // nothing is replaced. For example, text "abcd" with low bits 2 and arg0 "XY"
                // becomes "abXYcd", with both cursor ends at 2 + 2 = 4.
                val before = text.substring(0, (selection and 0xffffffffL).toInt())
                val after = text.substring(((textState.value as L1.B_2).b and 0xffffffffL).toInt())
                val builder = StringBuilder().append(before)
                val inserted = arg0 as String
                val newText = AppUtils.appendTwoStrings(builder, inserted, after)
                val cursorStart = ((textState.value as L1.B_2).b and 0xffffffffL).toInt()
                val cursor = inserted.length + cursorStart
                val newSelection = l5_2.c(cursor, cursor)
                textState.value = L1.B_2(4, newSelection, newText)
                (arg1 as c1.q_2).b()
                return Unit
            }
            1 -> {
                val colorState = state as d0_2
                val color = arg0 as MyColor
                // The state is written before the callback in arg1 is called with the same color.
                colorState.value = color
                (arg1 as (MyColor) -> Any?).invoke(color)
                return Unit
            }
            2 -> {
                val stateValue = (state as d0_2).value as Boolean
                val historyItem = arg0 as HistoryItem
                // A true state only flips isFavorite and opens nothing.
                if (stateValue) {
                    historyItem.isFavorite = !historyItem.isFavorite
                } else {
                    // For both "SCAN" and "CREATE", LocalQrState.value is set to the item before
                    // startActivity is called; any other historyType does nothing.
                    val isScan = historyItem.historyType == "SCAN"
                    val context: Context = arg1 as c.k_2
                    if (isScan) {
                        LocalQrState.value = historyItem
                        context.startActivity(Intent(context, ScanResultActivity::class.java))
                    } else if (historyItem.historyType == "CREATE") {
                        LocalQrState.value = historyItem
                        context.startActivity(Intent(context, CreateQRCodeActivity::class.java))
                    }
                }
                return Unit
            }
            else -> {
                return kb.g_2(state as kb.h_2, arg0 as Vb.o_2, arg1 as hb.S_2)
            }
        }
    }
}
