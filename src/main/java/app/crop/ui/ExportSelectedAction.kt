/*
 * Exports the favorite items of the list shown on the current tab and shares the result as a file
 * through ShareUtils. Mode 0 builds a plain text file with one line per favorite, and any other
 * mode builds a CSV file with a header row. Both paths clear the exporting flag after the share
 * call, so the caller should set that flag before invoking.
 */
package app.crop.ui

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import app.history.HistoryItem
import app.qrcode.ShareUtils
import app.qrcode.formatDateTime
import app.qrcode.fromName
import app.tabs.TabState
import java.util.Calendar

class ExportSelectedAction(
    private val state: TabState,
    private val saveLauncher: ComponentActivity,
    private val listScan: MutableState<List<HistoryItem>>,
    private val listCreate: MutableState<List<HistoryItem>>,
    private val exporting: MutableState<Boolean>,
    private val mode: Int
) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> {
                // Page 0 selects the scan list, and any other page selects the creation list.
                val list = if (state.currentPage == 0) listScan.value else listCreate.value
                // If there are no favorites, the text file is empty and the CSV file holds only
                // the header line and its trailing newline.
                val favorites = list.filter { it.isFavorite }
                // One favorite per line; a code type that fromName cannot resolve prints as Text.
                val txt = favorites.joinToString("\n") { item ->
                    "${item.content} [${item.codeType.fromName().title}] | ${item.note}"
                }
                ShareUtils.shareFileViaProvider(saveLauncher, txt, "qrcode_${Calendar.getInstance().formatDateTime()}.txt")
                // This runs right after the share call returns.
                exporting.value = false
            }

            else -> {
                val list = if (state.currentPage == 0) listScan.value else listCreate.value
                // There are five columns, and each row below fills them in this order. The
                // code_type and history_type values are written unquoted.
                val builder = StringBuilder("text,code_type,history_type,note,datetime\n")
                val favorites = list.filter { it.isFavorite }
                // Text and note are quoted, with inner quotes doubled. The datetime column is the
                // export time, the same on every row, not the item's own time.
                val csv = builder.append(
                    favorites.joinToString("\n") { item ->
                        "\"${item.content.replace("\"", "\"\"")}\",${item.codeType.fromName().title},${item.historyType}," +
                                "\"${item.note.replace("\"", "\"\"")}\",${Calendar.getInstance().formatDateTime()}"
                    }
                ).toString()
                ShareUtils.shareFileViaProvider(saveLauncher, csv, "qrcode_${Calendar.getInstance().formatDateTime()}.csv")
                exporting.value = false
            }
        }
    }
}
