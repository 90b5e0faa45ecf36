package app.analytics2

import M6.h_2
import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseAnalyticsHolder {
    // Thread-safe lazy initialization using double-checked locking
    @Volatile
    private var analyticsInstance: FirebaseAnalytics? = null
    private val lock = Any()

    fun getAnalytics(): FirebaseAnalytics {
        if (analyticsInstance == null) {
            synchronized(lock) {
                // Re-checked under the lock so that a thread which waited here reuses the instance
                // another thread just created.
                if (analyticsInstance == null) {
                    val app = h_2.c()
                    app.a()
                    analyticsInstance = FirebaseAnalytics.getInstance(app.a)
                }
            }
        }
        return analyticsInstance!!
    }
}
