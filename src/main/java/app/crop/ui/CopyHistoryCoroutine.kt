/*
 * Logs a "history_copy" analytics event, puts the item's content on the clipboard as an
 * AnnotatedString, then suspends on hiding the sheet, so the copy is done before hide() is called.
 */
package app.crop.ui

import app.history.HistoryItem
import androidx.compose.material3.SheetState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import kotlinx.coroutines.CoroutineScope
import app.analytics2.FirebaseAnalyticsHolder

class CopyHistoryCoroutine(
    val item: HistoryItem,
    val sheetState: SheetState,
    val clipboard: ClipboardManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FirebaseAnalyticsHolder.getAnalytics().logEvent("history_copy", null)
        clipboard.setText(AnnotatedString(item.content))
        sheetState.hide()
    }
}
