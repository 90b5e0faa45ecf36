package app.crop.ui

import I0.r4

/**
 * Holds only the sheet state; the coroutine scope passed in is never used.
 */
class HistoryRefreshCoroutine(
    val sheetState: r4
) : suspend (jc.B_2) -> Unit {
    override suspend fun invoke(scope: jc.B_2) {
        sheetState.c()
    }
}
