/*
 * Depending on variant, either turns a set of Compose states into calendar-event text and hands it
 * on, or launches two history coroutines. Variant 0 reads the summary, start, all-day flag, end,
 * location and description from its states, builds a VEVENT block and passes it to handleInput
 * with the tag "EVENT". Any other variant launches two coroutines in the given scope. One is built
 * from the history item, snackbar state, message and undo label. The other is built from the sheet
 * state, with a completion handler attached.
 */
package app.main

import androidx.activity.ComponentActivity
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.crop.ui.DeleteHistoryCoroutine
import app.crop.ui.HistoryRefreshCoroutine
import app.crop.ui.JobCompletionHandler
import app.history.HistoryItem
import app.qrcode.formatDate
import app.qrcode.handleInput
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The seven untyped slots are cast according to variant. In variant 0 they are the activity and
 * six form states. In every other variant they are a scope, a HistoryItem, snackbar state, two
 * strings, sheet state and a Function1. A slot of the wrong type throws ClassCastException on
 * invoke.
 */
class EventShareAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val seventh: Any?,
    val variant: Int
) : Function0<Unit> {

    override fun invoke() {
        when (variant) {
            0 -> {
                // Variant 0 is the only case that builds text; any non-zero variant, not just 1,
                // takes the else branch.
                val activity = first as ComponentActivity
                val summaryState = second as MutableState<*>
                val startState = third as MutableState<*>
                val allDayState = fourth as MutableState<*>
                val endState = fifth as MutableState<*>
                val locationState = sixth as MutableState<*>
                val descriptionState = seventh as MutableState<*>
                // Builds a VEVENT; times are only appended for events that are not all-day.
                val sb = StringBuilder("\n                        BEGIN:VEVENT\n                        SUMMARY:")
                sb.append((summaryState.value as TextFieldValue).text)
                // The all-day flag picks both the property form and whether a time follows. For an
                // all-day event the line becomes "DTSTART;VALUE=DATE:" plus the formatDate text.
                // For a timed event it becomes "DTSTART:" plus that text plus the T…Z time.
                sb.append(if (allDayState.value as Boolean) "\n                        DTSTART;VALUE=DATE:" else "\n                        DTSTART:")
                sb.append(formatDate(startState.value as Calendar))
                val startTime: String
                // For all-day events only the date is written. Otherwise a T, the HHmmss time and
                // the Z of UTC are appended after the date text.
                if (!(allDayState.value as Boolean)) {
                    val format: DateFormat = SimpleDateFormat("'T'HHmmss'Z'", Locale.getDefault())
                    // The time is formatted in UTC, as the date is. A Calendar at 09:05:00 in a
                    // UTC+2 zone gives "T070500Z".
                    format.timeZone = TimeZone.getTimeZone("UTC")
                    startTime = format.format((startState.value as Calendar).time)
                } else {
                    startTime = ""
                }
                sb.append(startTime)
                // The end line repeats the start logic on endState, and uses the same all-day
                // flag, so start and end always share one form.
                sb.append(if (allDayState.value as Boolean) "\n                        DTEND;VALUE=DATE:" else "\n                        DTEND:")
                sb.append(formatDate(endState.value as Calendar))
                val endTime: String
                if (!(allDayState.value as Boolean)) {
                    val format: DateFormat = SimpleDateFormat("'T'HHmmss'Z'", Locale.getDefault())
                    format.timeZone = TimeZone.getTimeZone("UTC")
                    endTime = format.format((endState.value as Calendar).time)
                } else {
                    endTime = ""
                }
                sb.append(endTime)
                sb.append("\n                        LOCATION:")
                sb.append((locationState.value as TextFieldValue).text)
                sb.append("\n                        DESCRIPTION:")
                sb.append((descriptionState.value as TextFieldValue).text)
                sb.append("\n                        END:VEVENT\n                    ")
                // trimIndent drops the blank first and last lines of the literal and strips the
                // shared leading spaces. The result starts at "BEGIN:VEVENT", with each property
                // on its own line.
                activity.handleInput(sb.toString().trimIndent(), "EVENT")
            }
            else -> {
                val scope = first as CoroutineScope
                val snack = third as SnackbarHostState
                val message = fourth as String
                val undoLabel = fifth as String
                val listState = sixth as SheetState
                // launch returns at once, so the refresh job below is started without waiting for
                // the delete job to finish.
                scope.launch(block = DeleteHistoryCoroutine(second as HistoryItem, snack, message, undoLabel))
                // invokeOnCompletion runs the handler when the refresh job ends for any reason,
                // including cancellation. The handler is built with 0 and the seventh slot.
                scope.launch(block = HistoryRefreshCoroutine(listState))
                    .invokeOnCompletion(JobCompletionHandler(0, seventh as Function1<*, *>))
            }
        }
    }
}
