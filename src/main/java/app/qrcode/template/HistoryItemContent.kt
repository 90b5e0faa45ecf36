package app.qrcode.template

import androidx.compose.runtime.Composable
import app.history.HistoryItem
import app.theme.AppTheme
import im.fdx.qrcode.pages.custom.CustomizeActivity

/**
 * Content of [CustomizeActivity].
 *
 * Selector 0 shows the customize screen for the history item passed in the intent;
 * any other selector wraps that content in the app theme.
 */
internal class HistoryItemContent(private val activity: CustomizeActivity, private val selector: Int) {
    @Composable
    fun Content() {
        when (selector) {
            0 -> {
                // The cast throws if the intent lacks a "history_item" extra or holds another
                // type.
                val item =
                    activity.getIntent().getSerializableExtra("history_item") as HistoryItem
                CustomizeScreen(item)
            }

            else -> {
                // Recurses with selector 0, so the same screen is rendered once inside AppTheme.
                AppTheme(
                    content = { HistoryItemContent(activity, 0).Content() },
                )
            }
        }
    }
}
