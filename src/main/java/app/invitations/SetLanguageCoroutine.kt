/*
 * Records a language choice in analytics and in the preferences store, then applies it, through
 * LocaleManager on API 33 and above, or on older versions by changing the default locale and the
 * resource configuration.
 */
package app.invitations

import android.app.Activity
import android.app.LocaleManager
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import app.history.edit
import app.history.DeviceCheck
import app.history.SetStringSuspendLambda
import im.fdx.qrcode.MyApp
import app.analytics2.FirebaseAnalyticsHolder
import java.util.Locale

internal class SetLanguageCoroutine(
    private val tag: String,
    private val context: Context
) : SuspendLambda(2) {

    override suspend fun invoke() {
        FirebaseAnalyticsHolder.getAnalytics().logEvent("setting_language", Bundle())
        // The tag "default" stores an empty string and clears the app locales so that the system
        // language applies again.
        if (tag == "default") {
            DeviceCheck.dataStore(MyApp.instance).edit(SetStringSuspendLambda(DeviceCheck.languageKey, ""))
            if (Build.VERSION.SDK_INT >= 33) {
                context.getSystemService(LocaleManager::class.java)!!.applicationLocales = LocaleList.getEmptyLocaleList()
            } else {
                // Before API 33 the locale of the system configuration is applied directly.
                applyLocale(context, Resources.getSystem().configuration.locale)
            }
        } else {
            DeviceCheck.dataStore(MyApp.instance).edit(SetStringSuspendLambda(DeviceCheck.languageKey, tag))
            if (Build.VERSION.SDK_INT >= 33) {
                context.getSystemService(LocaleManager::class.java)!!.applicationLocales = LocaleList.forLanguageTags(tag)
            } else {
                // A tag such as "fr-CA" becomes a Locale with language fr and region CA.
                val locale = Locale.forLanguageTag(tag)
                applyLocale(context, locale)
            }
        }
    }
}

/**
 * Sets the JVM default locale and the locale of this context's resources, then recreates the
 * context when it is an Activity so that its views reload.
 */
internal fun applyLocale(context: Context, locale: Locale) {
    Locale.setDefault(locale)

    val resources = context.resources
    val configuration = resources.configuration
    configuration.locale = locale
    resources.updateConfiguration(configuration, resources.displayMetrics)

    (context as? Activity)?.recreate()
}
