/*
 * Maps a value to a result picked by kind: fixed p0.b_2 values, new dispose results, Unit,
 * eye-shape key strings, or a field or CSV row taken from a HistoryItem.
 */
package app.main

import common.formatTime
import customize.EditorDisposeResult
import app.history.HistoryItem
import dalvelor.EyeShape
import dalvelor.PixelShape
import screens.ScreenDisposeResult

class GridItemFactory(private val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> p0.b_2(Ga.q_2.a(2))
            1 -> EditorDisposeResult()
            2, 3, 4, 5, 6, 7, 8, 9, 10 -> p0.b_2(Ga.q_2.a(6))
            // The key is the prefix followed by the enum name, so a shape named X gives eyeballX.
            11 -> "eyeball" + (value as PixelShape).name
            12 -> p0.b_2(Ga.q_2.a(6))
            13 -> "eyeframe" + (value as EyeShape).name
            14, 15 -> p0.b_2(Ga.q_2.a(6))
            16 -> Unit
            17, 18, 19, 20 -> p0.b_2(Ga.q_2.a(6))
            21 -> Unit
            22 -> {
                // One CSV row; the text column is quoted when it holds special characters
                val item = value as HistoryItem
                val builder = StringBuilder()
                // code type and history type are appended as they are; the text and the note are quoted by csvField.
                builder.append(csvField(item.content)).append(',').append(item.codeType).append(',').append(item.historyType).append(',')
                    .append(csvField(item.note)).append(',').append(formatTime(item.datetime)).toString()
            }
            23 -> (value as HistoryItem).content
            24 -> (value as HistoryItem).id
            25 -> ScreenDisposeResult()
            else -> Unit
        }
    }

    /**
     * null comes back unchanged, and StringBuilder.append then writes it as null. A value
     * containing a double quote has each quote doubled and is wrapped, so say "hi" becomes "say
     * ""hi""". Otherwise a newline, comma or single quote only wraps it, so a,b becomes "a,b".
     */
    private fun csvField(value: String?): String? {
        if (value == null) return value
        if (value.contains("\"")) return "\"" + value.replace("\"", "\"\"") + "\""
        if (value.contains("\n") || value.contains(",") || value.contains("'")) return "\"" + value + "\""
        return value
    }
}
