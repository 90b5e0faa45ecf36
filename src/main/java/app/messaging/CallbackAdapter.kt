/*
 * One class stands in for many callback and function interfaces, and the integer type fixed at
 * construction picks the branch each method takes. Methods that several interfaces share switch on
 * type and fall back to a default branch for any value not listed. Methods with a single use
 * ignore type. A new type value needs its own branch in each shared method that should treat it
 * differently.
 */
package app.messaging

import L5.r0_2
import M5.d4_2
import M7.u_2
import N7.q_2
import Y9.o0_2
import Y9.p0_2
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.ComponentRegistrar
import com.revenuecat.purchases.PurchasesOrchestrator
import Dc.y_2
import android.content.Context
import android.text.TextUtils
import android.util.Log
import java.util.HashMap

class CallbackAdapter(@JvmField val type: Int) :
    U5.d_2,
    d7.f_2,
    B8.d_2,
    U5.e,
    q4.s_2,
    U5.f_2,
    i8.a,
    U5.h_2,
    d7.e,
    U5.a,
    ma.d_2,
    ma.c_2,
    ma.a,
    ma.b_2,
    Z4.f_2,
    B7.a {

    /**
     * The argument is not used; this constructor always builds the type 8 adapter, which takes the
     * else branch of C.
     */
    constructor(mediaType: V.l_2) : this(8)

    override fun C(task: U5.o_2): Any? {
        when (type) {
            1 -> {
                if (task.k()) {
                    return task.i() as Void?
                }
                // Status exceptions are converted before anything else is wrapped as UNKNOWN.
                var exception = task.h()
                if (exception is o0_2) {
                    exception = u_2.f(exception.A)
                } else if (exception is p0_2) {
                    exception = u_2.f(exception.A)
                }
                // An exception that is already a C7.k_2 is rethrown unchanged; any other exception
                // is wrapped with code UNKNOWN and kept as the cause.
                if (exception is C7.k_2) {
                    throw exception
                }
                throw C7.k_2(exception.message, C7.j.UNKNOWN, exception)
            }
            10 -> {
                val result: U5.o_2
                // Both outcomes come back through d4_2.e instead of being thrown; the failure path
                // pairs a fixed payload with an exception built from the task's message and cause.
                if (task.k()) {
                    result = d4_2.e(X6.c_2.a(task.i() as X6.b_2))
                } else {
                    val error = D.l_2(task.h().message, task.h())
                    result = d4_2.e(X6.c_2("eyJlcnJvciI6IlVOS05PV05fRVJST1IifQ==", error))
                }
                return result
            }
            else -> {
                val result = task.i() as q_2?
                val data = result?.a
                // The result's a field is read as a map, and its "link" entry is returned as a
                // String.
                return (data as HashMap<*, *>)["link"] as String
            }
        }
    }

    override fun a(exception: Exception) {
    }

    override fun accept(value: Any?) {
        // Types 18 and 20 log write failures under the FIAM.Headless tag, type 25 logs the value
        // as an event name, and every other type logs it as a Boolean.
        when (type) {
            18 -> Log.e("FIAM.Headless", "Impression store write failure")
            20 -> Log.e("FIAM.Headless", "Rate limiter client write failure")
            25 -> r0_2.a("Event Triggered: " + (value as String?))
            else -> r0_2.b("App foreground rate limited ? : " + (value as Boolean?))
        }
    }

    override fun apply_2(value: Any?): Any? {
        when (type) {
            22 -> return (value as Q8.f_2).D()
            23 -> {
                val list = value as List<*>?
                oa.a.a("source is null", list)
                return ta.u_2(list)
            }
            else -> return (value as Q8.c_2).E()
        }
    }

    override fun b(registrar: ComponentRegistrar): List<*> {
        return registrar.components
    }

    override fun c(value: Any?) {
        r0_2.b("Starting InAppMessaging runtime with Installation ID " + (value as String?))
    }

    override fun d(context: Context): String {
        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
        // When the package manager reports no installer, an empty string is returned and
        // FirebaseCommonRegistrar.a is not called.
        return if (installerPackageName != null) FirebaseCommonRegistrar.a(installerPackageName) else ""
    }

    override fun e(state: i8.b_2) {
    }

    override fun f(exception: Exception) {
    }

    override fun i0(task: U5.o_2) {
    }

    override fun k(container: y_2): Any {
        return AbtRegistrar.a(container)
    }

    override fun onPurchasesUpdated(result: q4.i_2, purchases: List<*>?) {
        PurchasesOrchestrator.a(result, purchases)
    }

    override fun run() {
        when (type) {
            19 -> r0_2.a("Impression store write success")
            else -> r0_2.a("Rate limiter client write success")
        }
    }

    override fun test(value: Any?): Boolean {
        return when (type) {
            // Type 28 passes only a false value; other types pass only when both identifiers are
            // non-empty, and TextUtils.isEmpty counts null as empty.
            28 -> !(value as Boolean)
            else -> {
                val installationIdResult = (value as d8.d_2)
                !TextUtils.isEmpty(installationIdResult.a) && !TextUtils.isEmpty(installationIdResult.b.a)
            }
        }
    }

    override fun y(value: Any?): U5.o_2 {
        val token = value as X6.a
        return when (type) {
            9 -> d4_2.e(X6.b_2.a(token))
            else -> d4_2.e(X6.b_2.a(token))
        }
    }
}
