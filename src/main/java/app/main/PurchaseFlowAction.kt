/*
 * Runs one of four click handlers that share a single Function0 type, picked by variant. Variants
 * 0 and 1 copy a time-picker or date-picker selection into a start or end Calendar state, chosen
 * by a Boolean state. Variant 2 logs a save event and launches saveTemplate. Variant 3 logs an
 * event, raises a loading flag and starts a RevenueCat purchase of the package named by a type
 * state. When no purchase can start, it clears the flag through FlagResetAction. Each public
 * constructor stores its arguments into the same six private slots, which invoke reads back by
 * position.
 */
package app.main

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import app.analytics2.FirebaseAnalyticsHolder
import app.history.DeviceCheck
import app.history.HistoryItem
import app.invitations.PurchaseHandler
import app.invitations.ResultCallback
import app.qrcode.template.saveTemplate
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.purchaseWith
import im.fdx.qrcode.ui.custom.QRTemplate
import java.util.Calendar
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

/**
 * The slots are read by position. source and fourth are untyped, and each variant casts them to
 * what it needs.
 */
class PurchaseFlowAction private constructor(
    val variant: Int,
    val source: Any?,
    val firstState: MutableState<Any?>,
    val secondState: MutableState<Any?>,
    val third: Any?,
    val fourth: Any?
) : Function0<Unit> {

    /**
     * Only variants 0 and 1 fit this constructor. Variant 2 and variant 3 cast fourth to
     * HistoryItem or Context, which a MutableState never is.
     */
    constructor(
        source: Any?,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        third: MutableState<Any?>,
        fourth: MutableState<Any?>,
        variant: Int
    ) : this(variant, source, firstState, secondState, third, fourth)

    /**
     * This constructor is variant 2. It stores the scope as source, bitmapState as firstState,
     * themeState as secondState, context as third and item as fourth.
     */
    constructor(
        scope: CoroutineScope,
        bitmapState: MutableState<Any?>,
        context: Context,
        item: HistoryItem,
        themeState: MutableState<Any?>
    ) : this(2, scope, bitmapState, themeState, context, item)

    /**
     * This constructor is variant 3. It stores loadingState as firstState, typeState as
     * secondState, offeringState as third and context as fourth.
     */
    constructor(
        scope: CoroutineScope,
        context: Context,
        loadingState: MutableState<*>,
        typeState: MutableState<*>,
        offeringState: MutableState<*>
    ) : this(3, scope, loadingState as MutableState<Any?>, typeState as MutableState<Any?>, offeringState, context)

    override fun invoke() {
        when (variant) {
            0 -> {
                @OptIn(ExperimentalMaterial3Api::class)
                val timePickerState = source as TimePickerState
                val isStartState = secondState
                val startState = third as MutableState<Any?>
                val endState = fourth as MutableState<Any?>
                // The picker is hidden first, whichever calendar is then updated.
                firstState.value = false
                val isStart = isStartState.value as Boolean
                if (isStart) {
                    val calendar = startState.value as Calendar
                    // Only the hour and minute change; the date and seconds stay, so picking 14:30
                    // on a calendar set to 9:05:20 on some day gives 14:30:20 on that day.
                    calendar.set(Calendar.HOUR_OF_DAY, timePickerState.hour)
                    calendar.set(Calendar.MINUTE, timePickerState.minute)
                    startState.value = calendar
                } else {
                    val calendar = endState.value as Calendar
                    calendar.set(Calendar.HOUR_OF_DAY, timePickerState.hour)
                    calendar.set(Calendar.MINUTE, timePickerState.minute)
                    endState.value = calendar
                }
            }
            1 -> {
                @OptIn(ExperimentalMaterial3Api::class)
                val datePickerState = source as DatePickerState
                val isStartState = firstState
                val startState = secondState
                val endState = third as MutableState<Any?>
                val showPickerState = fourth as MutableState<Any?>
                // A null selection changes neither calendar, but the picker is still closed below.
                val selectedMillis = datePickerState.selectedDateMillis
                if (selectedMillis != null) {
                    val longValue = selectedMillis.toLong()
                    if (isStartState.value as Boolean) {
                        // A fresh Calendar replaces the old one, so any hour and minute set
                        // earlier through variant 0 are lost and come from the selected millis
                        // instead.
                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = longValue
                        startState.value = calendar
                    } else {
                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = longValue
                        endState.value = calendar
                    }
                }
                showPickerState.value = false
            }
            2 -> {
                val scope = source as CoroutineScope
                val bitmapState = firstState
                val context = third as Context
                val item = fourth as HistoryItem
                val themeState = secondState
                val analytics = FirebaseAnalyticsHolder.getAnalytics()
                val bundle = Bundle()
                // isPremium is sent as the string "true" or "false".
                val vip = DeviceCheck.isPremium().toString()
                bundle.putString("is_vip", vip)
                analytics.logEvent("customize_save", bundle)
                // The event is logged before the save starts, and invoke returns without waiting
                // for the launched save.
                scope.launch { saveTemplate(context, item, themeState as MutableState<QRTemplate?>, bitmapState as MutableState<Bitmap?>) }
            }
            else -> {
                val scope = source as CoroutineScope
                val context = fourth as Context
                val typeState = secondState
                val offeringState = third as MutableState<Any?>
                FirebaseAnalyticsHolder.getAnalytics().logEvent("pro_continue", Bundle())
                // The loading flag is raised before any check, so each path below must end in
                // onFinished to lower it again.
                firstState.value = true
                // The context must be an Activity, or this cast throws before any purchase starts.
                val activity = context as Activity
                val type = typeState.value as String
                val offering = offeringState.value as Offering?
                // clears the loading flag when the purchase flow ends
                val onFinished = FlagResetAction(firstState, 29)
                if (offering != null) {
                    // "annual" picks the annual package and "monthly" the monthly one. Any other
                    // type, including an empty string, picks lifetime.
                    val annual: com.revenuecat.purchases.Package? = if (type == "annual") {
                        offering.annual
                    } else if (type == "monthly") {
                        offering.monthly
                    } else {
                        offering.lifetime
                    }
                    if (annual != null) {
                        // onFinished goes to both callbacks, and the return skips the reset below,
                        // so after a purchase starts the flag is left to them.
                        Purchases.sharedInstance.purchaseWith(
                            PurchaseParams.Builder(activity, annual).build(),
                            ResultCallback(onFinished, 1, activity),
                            PurchaseHandler(activity, scope, onFinished)
                        )
                        return
                    }
                }
                // Reached when there is no offering or it has no package of the chosen type, and
                // the loading flag is then cleared at once.
                onFinished.invoke()
            }
        }
    }
}
