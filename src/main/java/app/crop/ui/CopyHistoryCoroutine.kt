package app.crop.ui

import app.history.HistoryItem
import androidx.compose.material3.SheetState as r4
import androidx.compose.ui.platform.ClipboardManager as i0_2
import androidx.compose.ui.text.AnnotatedString
import kotlinx.coroutines.CoroutineScope as B_2
import app.analytics2.FirebaseAnalyticsHolder

class CopyHistoryCoroutine(
    val item: HistoryItem,
    val sheetState: r4,
    val clipboard: i0_2
) : suspend (B_2) -> Unit {
    override suspend fun invoke(scope: B_2) {
        // Logged before the clipboard write, so it is recorded even if the write fails.
        FirebaseAnalyticsHolder.getAnalytics().logEvent("history_copy", null)
        clipboard.setText(AnnotatedString(item.content))
        // Runs only after the text has been placed on the clipboard.
        sheetState.hide()
    }
}
