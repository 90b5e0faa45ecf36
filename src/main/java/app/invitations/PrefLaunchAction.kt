/*
 * Chooses by index between two coroutines for one history item and launches it in the given scope
 * without waiting for it to finish.
 */
package app.invitations

import android.content.Context
import app.history.HistoryItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PrefLaunchAction(
    private val index: Int,
    private val item: HistoryItem,
    private val context: Context,
    private val scope: CoroutineScope
) : Function0<Unit> {

    override fun invoke() {
        // Index 0 picks FinishActivityCoroutine, and every other value, negatives included, picks
        // RefreshWidgetCoroutine.
        when (index) {
            0 -> {
                scope.launch {
                    FinishActivityCoroutine(item, context).invoke()
                }
            }
            else -> {
                scope.launch {
                    RefreshWidgetCoroutine(item, context).invoke()
                }
            }
        }
    }
}
