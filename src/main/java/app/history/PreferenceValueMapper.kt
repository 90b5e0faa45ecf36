package app.history

// Emits the preference stored under preferenceKey, or a default when it is missing:
// "" for casesEnum 0, false for 1, 0L otherwise.
public class PreferenceValueMapper(public val downstream: mc.i_2<Any?>,
                                   public val preferenceKey: E2.e<*>,
                                   public val casesEnum: Int) : mc.i_2<Any?> {
    override suspend fun e(value: Any?) {
        when (casesEnum) {
            0 -> {
                // A stored value of another type fails this cast rather than falling back to the
                // default.
                val text = (value as E2.b_2).c(preferenceKey) as String?
                downstream.e(text ?: "")
            }
            1 -> {
                val flag = (value as E2.b_2).c(preferenceKey) as Boolean?
                downstream.e(flag ?: false)
            }
            else -> {
                // Only a Long passes. An Int stored under this key also fails the cast.
                val number = (value as E2.b_2).c(preferenceKey) as Long?
                downstream.e(number ?: 0L)
            }
        }
    }
}
