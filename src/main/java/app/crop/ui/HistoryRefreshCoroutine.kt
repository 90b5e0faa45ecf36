package app.crop.ui

import androidx.compose.material3.SheetState as r4
import kotlinx.coroutines.CoroutineScope as B_2

/**
 * Holds only the sheet state; the coroutine scope passed in is never used.
 */
class HistoryRefreshCoroutine(
    val sheetState: r4
) : suspend (B_2) -> Unit {
    override suspend fun invoke(scope: B_2) {
        sheetState.hide()
    }
}
