/*
 * Purchase callback that always runs the close action first, then, only when the "pro" entitlement
 * is active, finishes the activity in a coroutine through ActivityFinisher.
 */
package app.invitations

import android.app.Activity
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreTransaction
import app.main.FlagResetAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PurchaseHandler(
    private val activity: Activity,
    private val scope: CoroutineScope,
    private val close: FlagResetAction
) : (StoreTransaction?, CustomerInfo) -> Unit {
    override fun invoke(transaction: StoreTransaction?, customerInfo: CustomerInfo) {
        close()
        val entitlement = customerInfo.entitlements.get("pro")
        // A missing entitlement gives null, so comparing with true skips it.
        if (entitlement?.isActive == true) {
            scope.launch { ActivityFinisher(activity).run() }
        }
    }
}
