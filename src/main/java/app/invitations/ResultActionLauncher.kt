/*
 * Carries out one result-screen action picked by an integer mode: opening the text as a URI,
 * searching it with the chosen engine, Amazon or eBay, sharing it, or opening the gift screen.
 * Each mode logs its own analytics event first. Searches fill an engine's URL template and go
 * through launchCustomTab, which falls back to a plain view intent.
 */
package app.invitations

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.content.ActivityNotFoundException
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import app.analytics2.FirebaseAnalyticsHolder
import app.qrcode.ShareUtils
import app.qrcode.openUri
import app.history.DeviceCheck
import app.history.SettingsLoader
import app.invitations.SearchEngineComponents.amazonEngine
import app.invitations.SearchEngineComponents.ebayEngine
import app.invitations.SearchEngineComponents.googleEngines as DefaultSearchEngines
import im.fdx.qrcode.pages.main.GiftActivity

class ResultActionLauncher(val context: Context, val qrText: String, val mode: Int) : () -> Unit {

    /**
     * Same as the primary constructor, with the first two arguments swapped.
     */
    constructor(qrText: String, context: Context, mode: Int) : this(context, qrText, mode)

    override operator fun invoke() {
        when (mode) {
            // Modes 0 and 1 log create events; modes 4 and 5 do the same work as 0 and 1 but log
            // scan events.
            0 -> {
                FirebaseAnalyticsHolder.getAnalytics().logEvent("create_result_open", Bundle())
                context.openUri(qrText)
            }

            1 -> {
                FirebaseAnalyticsHolder.getAnalytics().logEvent("create_result_open",Bundle())
                // Picks the engine whose title matches the stored search engine setting; its data
                // holds the URL template.
                val defaultEngineUrl = DefaultSearchEngines.find { it.title == DeviceCheck.searchEngine.value }!!
                // Every "{{c}}" is replaced by the URL-encoded text.
                val searchUrl = defaultEngineUrl.data.replace("{{c}}", Uri.encode(qrText))
                launchCustomTab(searchUrl, context)
            }

            2 -> {
                // The value parameter names which store was searched, so the two store modes share
                // one event name.
                FirebaseAnalyticsHolder.getAnalytics().logEvent("scan_result_product",Bundle().apply {
                    putString("value", "amazon")
                })
                // For the text "a b", Uri.encode yields "a%20b", which replaces every {{c}} in the
                // Amazon template.
                val url =amazonEngine.data.replace("{{c}}",Uri.encode(qrText) )
                launchCustomTab(url,context)


            }
            3 -> {
                FirebaseAnalyticsHolder.getAnalytics().logEvent("scan_result_product",Bundle().apply {
                    putString("value", "ebay")
                })
                val url =ebayEngine.data.replace("{{c}}",Uri.encode(qrText) )
                launchCustomTab(url,context)


            }




            4 -> {
                FirebaseAnalyticsHolder.getAnalytics().logEvent("scan_result_open",Bundle())

                context.openUri(qrText)

            }

            5 -> {
                FirebaseAnalyticsHolder.getAnalytics().logEvent("scan_result_open", Bundle())
                val defaultEngineUrl = DefaultSearchEngines.find { it.title == DeviceCheck.searchEngine.value }!!.data

                launchCustomTab(defaultEngineUrl.replace("{{c}}", Uri.encode(qrText)), context)
            }
            6 -> {
                FirebaseAnalyticsHolder.getAnalytics().logEvent("scan_result_share",Bundle())

                ShareUtils.shareText(context, qrText)
            }
            else -> {
                // Any mode outside 0 to 6 logs a settings share event and opens GiftActivity
                // without using qrText.
                FirebaseAnalyticsHolder.getAnalytics().logEvent("setting_share",Bundle())

                SettingsLoader.let {
                    context.startActivity(Intent(context, GiftActivity::class.java))
                }
            }
        }

    }

    /**
     * Opens uri in a Custom Tab that shows the page title and a share button. When no browser can
     * handle the tab, it retries with a plain ACTION_VIEW intent. If that also finds no handler,
     * the error is only printed, so the click does nothing visible.
     */
    private fun launchCustomTab(uri: String, context: Context) {
        val builder = CustomTabsIntent.Builder()

        builder.setShowTitle(true) // Show page title in the toolbar
        builder.apply {
            setDefaultColorSchemeParams(CustomTabColorSchemeParams.Builder().build())
            setShareState(CustomTabsIntent.SHARE_STATE_ON)
        }
        val customTabsBuilder = builder.build()
        val parsedUri = Uri.parse(uri)
        try {
            customTabsBuilder.launchUrl(context, parsedUri)
        } catch (_: ActivityNotFoundException) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = parsedUri
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }
}
