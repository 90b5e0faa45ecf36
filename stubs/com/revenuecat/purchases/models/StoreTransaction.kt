// Stand-in for the RevenueCat SDK (see Purchases.kt): a completed store transaction.
package com.revenuecat.purchases.models

class StoreTransaction(val orderId: String?, val productIds: List<String>)
