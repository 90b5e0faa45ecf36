/*
 * Reads a stored path string and, when it is non-empty, saves it under this widget's id and then
 * writes an empty string back, so a later run finds nothing to save until a new value is stored.
 */
package glance.appwidget

import androidx.datastore.preferences.core.edit
import app.history.edit
import androidx.glance.GlanceId
import app.history.DeviceCheck
import app.history.PreferenceValueFlow
import app.history.SetStringSuspendLambda
import im.fdx.qrcode.MyApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class UpdateCoroutine(
    private val glanceId: GlanceId
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val key = DeviceCheck.pinImagePathKey
        val data = DeviceCheck.dataStore(MyApp.instance).data
        val valueFlow = PreferenceValueFlow(data, key, 0)
        // first takes only the current value; it throws if the flow ends without emitting, and the
        // cast throws if the value is null or not a String.
        val value = valueFlow.first() as String
        val id = glanceId
        val message = "LaunchedEffect____" + id + " , " + value
        println(message)

        // An empty string is the reset state that finish writes, so it is skipped here.
        if (value.length > 0) {

            val dataStore = DeviceCheck.dataStore(MyApp.instance)
            val saveValue = SaveWidgetValueLambda(id, value)
            dataStore.edit(saveValue)
            // Runs only after the save, because edit suspends until its write has finished.
            finish()
        }
    }

    // Resets the stored value to an empty string.
    private suspend fun finish() {
        val key = DeviceCheck.pinImagePathKey
        DeviceCheck.dataStore(MyApp.instance).edit(SetStringSuspendLambda(key, "", null))
    }
}
