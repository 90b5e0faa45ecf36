// Stand-in for the RevenueCat SDK (a billing service): it holds offerings in memory and answers every
// purchase unpaid. Only a test's own call to grantEntitlement gives the customer an entitlement.
package com.revenuecat.purchases

import android.content.Context

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }

class PurchasesConfiguration(val context: Context, val apiKey: String) {
    class Builder(private val context: Context, private val apiKey: String) {
        fun build() = PurchasesConfiguration(context, apiKey)
    }
}

class EntitlementInfo(val identifier: String, val isActive: Boolean)

class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    operator fun get(identifier: String): EntitlementInfo? = all[identifier]
}

class CustomerInfo(val entitlements: EntitlementInfos)

class PurchasesError(val code: PurchasesErrorCode, val message: String)

enum class PurchasesErrorCode { PurchaseCancelledError, StoreProblemError, NetworkError }

class Purchases private constructor(val configuration: PurchasesConfiguration) {
    private val granted = LinkedHashSet<String>()

    /** For tests only: the customer holds this entitlement from now on. */
    fun grantEntitlement(identifier: String) {
        synchronized(granted) { granted += identifier }
    }

    fun getCustomerInfo(callback: com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback) {
        val active = synchronized(granted) { granted.toList() }
        callback.onReceived(CustomerInfo(EntitlementInfos(active.associateWith { EntitlementInfo(it, true) })))
    }

    companion object {
        @JvmStatic
        var logLevel: LogLevel = LogLevel.WARN

        private var shared: Purchases? = null

        @JvmStatic
        val sharedInstance: Purchases
            get() = shared ?: throw UninitializedPropertyAccessException(
                "There is no singleton instance. Make sure you configure Purchases before trying to get the default instance."
            )

        @JvmStatic
        val isConfigured: Boolean
            get() = shared != null

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(configuration).also { shared = it }
    }
}
