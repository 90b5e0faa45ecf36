/*
 * Suspending action whose single step is hiding the given sheet state.
 */
package app.crop.ui

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

class HistoryRefreshCoroutine(
    val sheetState: SheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}
