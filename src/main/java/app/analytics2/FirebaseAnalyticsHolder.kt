/*
 * Lazily creates one FirebaseAnalytics instance from the default FirebaseApp's context on the
 * first call and returns that same instance on every later call.
 */
package app.analytics2

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseAnalyticsHolder {
    // Thread-safe lazy initialization using double-checked locking
    @Volatile
    private var analyticsInstance: FirebaseAnalytics? = null
    private val lock = Any()

    fun getAnalytics(): FirebaseAnalytics {
        if (analyticsInstance == null) {
            synchronized(lock) {
                if (analyticsInstance == null) {
                    val app = FirebaseApp.getInstance()
                    analyticsInstance = FirebaseAnalytics.getInstance(app.applicationContext)
                }
            }
        }
        // Not null here, because the block above assigns the field whenever it was still null.
        return analyticsInstance!!
    }
}
