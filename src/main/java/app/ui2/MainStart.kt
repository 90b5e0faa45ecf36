package app.ui2

import android.app.Activity
import android.content.Context
import app.history.DeviceCheck
import app.history.SettingsLoader
import app.invitations.applyLocale
import kotlinx.coroutines.flow.first
import qrcode.actions.AppUtils
import qrcode.actions.Invitations
import java.util.Locale

/** Applies the language stored in the settings (below API 33, where the system keeps no per-app locale). */
suspend fun applyLocale(context: Context) {
    val tag = DeviceCheck.dataStore(context).data.first()[DeviceCheck.languageKey].orEmpty()
    if (tag.isNotEmpty()) applyLocale(context, Locale.forLanguageTag(tag))
}

/** The code of the deep link that opened the app (its `code` parameter), if any. */
suspend fun loadSavedCode(activity: Activity): String? = activity.intent?.data?.getQueryParameter("code")

/**
 * Start-up work after the first frame: the remote settings; the user's invitation id (asked for
 * with this device's invite code until one is stored); and, when a friend's invite link opened the
 * app, accepting that invite.
 */
suspend fun initializeContent(activity: Activity) {
    SettingsLoader.loadSettings()
    Invitations.loadUserId(AppUtils.deviceId(activity))
    DeviceCheck.deepLinkCode?.let { Invitations.acceptInvite(it, AppUtils.getMyId(activity)) }
}
