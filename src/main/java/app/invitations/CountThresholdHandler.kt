package app.invitations

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * Handler for count updates.
 * 
 * Stores the new count; once it reaches 3 and the offset is 0, schedules a date 90 days later.
 * 
 * @param offset Current scheduled date offset value
 * @param scope Coroutine scope
 * @param countState State containing the current count
 */
internal class CountThresholdHandler(
    private val offset: Long,
    private val scope: CoroutineScope,
    private val countState: MutableState<Int>,
) : (Int) -> Unit {
    override fun invoke(count: Int) {
        // The count is always stored, even when nothing is scheduled.
        countState.value = count
        // A date is scheduled only once the count reaches 3 and no date is stored yet, meaning
        // offset is 0.
        if (countState.value < 3 || offset != 0L) return
        val calendar = Calendar.getInstance()
        // Ninety days from now, in local calendar time.
        calendar.add(Calendar.DAY_OF_MONTH, 90)
        scope.launch {
            ScheduleDateJob(calendar).run()
        }
    }
}
