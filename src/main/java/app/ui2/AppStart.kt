package app.ui2

import android.app.Application
import app.history.DeviceCheck
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback

/**
 * Start-up work of the Application, run on the IO dispatcher by MyApp.onCreate: asks the purchases
 * service for the customer's entitlements ("pro" decides premium), then keeps the settings values in
 * step with the settings store.
 */
suspend fun initializeApp(app: Application) {
    Purchases.sharedInstance.getCustomerInfo(object : ReceiveCustomerInfoCallback {
        override fun onReceived(customerInfo: CustomerInfo) {
            val pro = customerInfo.entitlements["pro"]
            DeviceCheck.setPremium(pro != null && pro.isActive)
        }

        // A failed lookup changes nothing, so the current premium state is kept.
        override fun onError(error: PurchasesError) {}
    })
    DeviceCheck.observe(app)
}
