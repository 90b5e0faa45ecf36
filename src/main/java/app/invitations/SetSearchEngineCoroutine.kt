package app.invitations

import android.os.Bundle
import androidx.datastore.preferences.core.edit
import app.history.DeviceCheck
import app.history.SetStringSuspendLambda
import app.ui2.AppHolder
import app.analytics2.FirebaseAnalyticsHolder

internal class SetSearchEngineCoroutine(
    private val value: String
) : SuspendLambda(2) {

    override suspend fun invoke() {
        // The event is logged before the write, so it is sent even if the DataStore edit fails.
        FirebaseAnalyticsHolder.getAnalytics().logEvent("setting_search_engine", Bundle().apply {
            putString("value", value)
        })
        DeviceCheck.dataStore(AppHolder.getApp()).edit(SetStringSuspendLambda(DeviceCheck.searchEngineKey, value))
    }
}
