// Stand-in for Firebase Remote Config (not served here): values live in memory; with no server, a
// fetch brings nothing new, so the app reads the defaults it set (false for a key with none).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, Any>()
    private val active = HashMap<String, Any>()

    fun setDefaultsAsync(values: Map<String, Any>): Task<Void?> {
        synchronized(this) { defaults.putAll(values) }
        return Tasks.forResult(null)
    }

    /** Activates fetched values; nothing is ever fetched here, so the answer is false. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getBoolean(key: String): Boolean = synchronized(this) {
        when (val value = active[key] ?: defaults[key]) {
            is Boolean -> value
            is String -> value.equals("true", ignoreCase = true)
            else -> false
        }
    }

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
