package app.crop.ui

import app.history.HistoryItem
import I0.r4
import x1.i0_2
import app.analytics2.FirebaseAnalyticsHolder

class CopyHistoryCoroutine(
    val item: HistoryItem,
    val sheetState: r4,
    val clipboard: i0_2
) : suspend (jc.B_2) -> Unit {
    override suspend fun invoke(scope: jc.B_2) {
        // Logged before the clipboard write, so it is recorded even if the write fails.
        FirebaseAnalyticsHolder.getAnalytics().logEvent("history_copy", null)
        (clipboard as x1.h_2).b(F1.h_2(6, item.content, null))
        // Runs only after the text has been placed on the clipboard.
        sheetState.c()
    }
}
