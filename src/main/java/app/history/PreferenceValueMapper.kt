/*
 * Sits between a Preferences flow and a downstream collector, pulling one typed value out of each
 * Preferences snapshot and emitting that value instead.
 */
package app.history

// Emits the preference stored under preferenceKey, or a default when it is missing:
// "" for casesEnum 0, false for 1, 0L otherwise.
public class PreferenceValueMapper(public val downstream: kotlinx.coroutines.flow.FlowCollector<Any?>,
                                   public val preferenceKey: androidx.datastore.preferences.core.Preferences.Key<*>,
                                   public val casesEnum: Int) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (casesEnum) {
            0 -> {
                // Each emitted value must be Preferences, and the stored value must match the
                // branch's type, or a cast throws ClassCastException; for example, a Boolean
                // stored under the key fails in case 0.
                val text = (value as androidx.datastore.preferences.core.Preferences)[preferenceKey] as String?
                downstream.emit(text ?: "")
            }
            1 -> {
                val flag = (value as androidx.datastore.preferences.core.Preferences)[preferenceKey] as Boolean?
                downstream.emit(flag ?: false)
            }
            else -> {
                val number = (value as androidx.datastore.preferences.core.Preferences)[preferenceKey] as Long?
                downstream.emit(number ?: 0L)
            }
        }
    }
}
