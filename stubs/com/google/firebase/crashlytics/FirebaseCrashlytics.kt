// Stand-in for Firebase Crashlytics (not served here): keeps what was logged and recorded in memory.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    val logs: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())
    val exceptions: MutableList<Throwable> = java.util.Collections.synchronizedList(ArrayList())
    val customKeys: MutableMap<String, String> = java.util.Collections.synchronizedMap(LinkedHashMap())

    fun log(message: String) {
        logs += message
    }

    /**
     * The throwable is only added to the list, whereas Crashlytics would queue it as a non-fatal
     * report to upload.
     */
    fun recordException(throwable: Throwable) {
        exceptions += throwable
    }

    fun setCustomKey(key: String, value: String) {
        customKeys[key] = value
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
