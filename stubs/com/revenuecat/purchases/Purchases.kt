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

class Price(val formatted: String, val amountMicros: Long, val currencyCode: String)

class StoreProduct(val id: String, val price: Price)

class Package(val identifier: String, val product: StoreProduct)

/** An offering and its packages; the well-known package identifiers give annual, monthly and lifetime. */
class Offering(val identifier: String, val availablePackages: List<Package>) {
    val annual: Package? get() = availablePackages.firstOrNull { it.identifier == "\$rc_annual" }
    val monthly: Package? get() = availablePackages.firstOrNull { it.identifier == "\$rc_monthly" }
    val lifetime: Package? get() = availablePackages.firstOrNull { it.identifier == "\$rc_lifetime" }
}

class Offerings(val current: Offering?, val all: Map<String, Offering>)

class PurchaseParams(val activity: android.app.Activity, val packageToPurchase: Package) {
    class Builder(private val activity: android.app.Activity, private val packageToPurchase: Package) {
        fun build() = PurchaseParams(activity, packageToPurchase)
    }
}

class Purchases private constructor(val configuration: PurchasesConfiguration) {
    private val granted = LinkedHashSet<String>()

    /** For tests only: the customer holds this entitlement from now on. */
    fun grantEntitlement(identifier: String) {
        synchronized(granted) { granted += identifier }
    }

    /**
     * The offerings this stand-in holds in memory: the project's "default" offering with its annual,
     * monthly and lifetime packages (placeholder store prices; no store is reached).
     */
    val offerings: Offerings = Offering("default", listOf(
        Package("\$rc_annual", StoreProduct("pro_annual", Price("\$9.99", 9_990_000, "USD"))),
        Package("\$rc_monthly", StoreProduct("pro_monthly", Price("\$1.99", 1_990_000, "USD"))),
        Package("\$rc_lifetime", StoreProduct("pro_lifetime", Price("\$19.99", 19_990_000, "USD"))),
    )).let { Offerings(it, mapOf(it.identifier to it)) }

    /** Every purchase answers unpaid: there is no billing here, so the store reports a problem. */
    fun purchase(params: PurchaseParams, onError: (PurchasesError, Boolean) -> Unit) {
        onError(PurchasesError(PurchasesErrorCode.StoreProblemError, "Purchases are not available in this build."), false)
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

suspend fun Purchases.awaitOfferings(): Offerings = offerings

fun Purchases.purchaseWith(
    purchaseParams: PurchaseParams,
    onError: (PurchasesError, Boolean) -> Unit,
    onSuccess: (com.revenuecat.purchases.models.StoreTransaction?, CustomerInfo) -> Unit,
) = purchase(purchaseParams, onError)
