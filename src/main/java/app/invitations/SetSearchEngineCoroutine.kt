/*
 * Logs the chosen search engine as an analytics event parameter, then saves the same string as a
 * preference, so the event is logged even if the later write fails.
 */
package app.invitations

import android.os.Bundle
import app.history.edit
import app.history.DeviceCheck
import app.history.SetStringSuspendLambda
import im.fdx.qrcode.MyApp
import app.analytics2.FirebaseAnalyticsHolder

internal class SetSearchEngineCoroutine(
    private val value: String
) : SuspendLambda(2) {

    override suspend fun invoke() {
        FirebaseAnalyticsHolder.getAnalytics().logEvent("setting_search_engine", Bundle().apply {
            putString("value", value)
        })
        DeviceCheck.dataStore(MyApp.instance).edit(SetStringSuspendLambda(DeviceCheck.searchEngineKey, value))
    }
}
