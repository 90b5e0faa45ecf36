package app.actions

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import app.ui2.initializeApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import qrcode.actions.AppUtils

/**
 * The paywall's small actions: [kind] 2 (the badge) asks the purchases service for the customer's
 * entitlements again, so a purchase made elsewhere unlocks premium; 3 ("Device code") copies the
 * device's id, which support asks for.
 */
class ScopedClickAction(private val context: Context, private val scope: CoroutineScope, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> scope.launch { initializeApp(context.applicationContext as Application) }
            else -> {
                val id = AppUtils.deviceId(context)
                context.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText("device id", id))
                Toast.makeText(context, id, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
