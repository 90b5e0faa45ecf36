package app.invitations

import app.history.DeviceCheck
import im.fdx.qrcode.MyApp
import kotlinx.coroutines.withContext
import java.util.Calendar

/**
 * Coroutine job to store a scheduled date.
 * 
 * @param calendar Calendar set to the date to store
 */
internal class ScheduleDateJob(private val calendar: Calendar) {
    /**
     * Executes the date scheduling on the DeviceCheck context.
     */
    suspend fun run() {
        val key = DeviceCheck.scheduledDateKey
        // Read before switching context, so the stored value is the calendar's instant, in epoch
        // milliseconds, at call time.
        val timeInMillis = calendar.timeInMillis
        withContext(DeviceCheck.dispatcher(MyApp.instance)) {
            DeviceCheck.setLongSuspend(key, timeInMillis)
        }
    }
}
