package app.history

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The value stored under [key] in [data], with the defaults of [PreferenceValueMapper] for [kind]. */
class PreferenceValueFlow(
    private val data: Flow<Preferences>,
    private val key: Preferences.Key<*>,
    private val kind: Int
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) =
        data.collect(PreferenceValueMapper(collector, key, kind))
}
