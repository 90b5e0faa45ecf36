package app.history

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/** Edit body: stores [value] under [key]; the Boolean twin of SetStringSuspendLambda. */
class SetBooleanSuspendLambda(private val key: Preferences.Key<Boolean>, private val value: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[key] = value
    }
}
