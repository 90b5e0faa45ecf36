/*
 * Builds a client bound to a project and a token holder, fixes its region and an optional custom
 * domain, and, for the first client in the process only, queues an init task on the UI executor.
 */
package functions.core

import android.content.Context
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.Executor

class FunctionsClient(
    context: Context,
    val projectId: String,
    val appCheckHolder: AppCheckHolder,
    val requestExecutor: Executor,
    uiExecutor: Executor
) {
    val callFactory: Dc.v_2 = Dc.v_2()
    val region: String
    val customDomain: String?
    val tokenSource = T8.a()

    init {
        v5.z_2.h(appCheckHolder)
        // Both checks run before any field is set.
        v5.z_2.h(projectId)

        this.region = "us-central1"
        // The region is only kept as a custom domain when it parses as a URL.
        this.customDomain = try {
            URL(this.region)
            this.region
        } catch (e: MalformedURLException) {
            // With the fixed value "us-central1" there is no URL scheme, so the URL constructor
            // throws and the custom domain is null.
            null
        }

        // Test and set happen under the shared lock, so only one of several concurrent
        // constructions queues the init task.
        val shouldInit = synchronized(initLock) {
            if (initialized) {
                false
            } else {
                initialized = true
                true
            }
        }
        if (shouldInit) {
            uiExecutor.execute(InitTask(context, 0))
        }
    }


    companion object {
        val initLock = U5.i_2()
        var initialized = false
    }
}
