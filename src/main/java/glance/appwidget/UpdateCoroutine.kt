package glance.appwidget

import app.history.PreferenceValueFlow
import app.history.SetStringSuspendLambda
import app.history.widgetDataStore
import app.history.widgetValueKey
import app.ui2.AppHolder

class UpdateCoroutine(
    private val glanceId: N2.g_2
) : suspend (jc.B_2) -> Unit {

    override suspend fun invoke(scope: jc.B_2) {
        val key = widgetValueKey
        val data = widgetDataStore(AppHolder.app).b()
        val valueFlow = PreferenceValueFlow(data, key, 0)
        // The cast throws if the flow yields null or a non-String value.
        val value = mc.U_2.i(valueFlow) as String
        val id = glanceId
        val message = "LaunchedEffect____" + id + " , " + value
        println(message)

        // An empty value means nothing is pending; a non-empty one is saved under this widget's
        // id, then cleared so it is applied once.
        if (value.length > 0) {

            val dataStore = widgetDataStore(AppHolder.app)
            val saveValue = SaveWidgetValueLambda(id, value, null)
            L5.Z4_2.b(dataStore, saveValue)
            finish()
        }
    }

    // Resets the stored value to an empty string.
    private suspend fun finish() {
        val key = widgetValueKey
        L5.Z4_2.b(widgetDataStore(AppHolder.app), SetStringSuspendLambda(key, "", null))
    }
}
