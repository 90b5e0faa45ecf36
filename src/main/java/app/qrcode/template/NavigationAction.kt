/*
 * Maps a numeric kind to one click action: opening ProActivity, going back, finishing the
 * activity, returning to MainActivity, composing a feedback mail, opening the store page or
 * showing the privacy page. As a () -> Unit, an instance is built once with its context and kind
 * and handed over as a click handler, and nothing runs until invoke. Several kinds share the same
 * action, and any kind not matched, including negatives, logs an analytics event before opening
 * ProActivity.
 */
package app.qrcode.template

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import app.analytics2.FirebaseAnalyticsHolder
import im.fdx.qrcode.MainActivity
import im.fdx.qrcode.pages.main.ProActivity
import im.fdx.qrcode.pages.main.WebViewActivity

/**
 * Click actions that open a screen, go back or finish; [kind] selects which one runs.
 */
internal class NavigationAction(
    private val context: Context,
    private val kind: Int,
) : () -> Unit {
    /**
     * Kinds 1, 2, 8, 10, 11 and 12 cast context to ComponentActivity, so they throw
     * ClassCastException for any other kind of Context.
     */
    override operator fun invoke() {
        when (kind) {
            0 -> context.startActivity(Intent(context, ProActivity::class.java))

            // Going through the back dispatcher lets registered back callbacks run first, and the
            // activity's default back handling applies only when none of them is enabled.
            1 -> (context as ComponentActivity).onBackPressedDispatcher.onBackPressed()

            2 -> (context as ComponentActivity).onBackPressedDispatcher.onBackPressed()

            3 -> context.startActivity(Intent(context, ProActivity::class.java))

            4 -> context.startActivity(Intent(context, ProActivity::class.java))

            5 -> {
                val intent =
                    Intent(context, MainActivity::class.java).apply {
                        // With CLEAR_TOP and SINGLE_TOP together, an existing MainActivity in the
                        // task has the activities above it removed and receives this intent
                        // through onNewIntent instead of being recreated.
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    }
                context.startActivity(intent)
            }

            6 -> context.startActivity(Intent(context, ProActivity::class.java))

            7 -> context.startActivity(Intent(context, ProActivity::class.java))

            8 -> (context as ComponentActivity).onBackPressedDispatcher.onBackPressed()

            9 -> {
                val intent =
                    Intent(context, MainActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    }
                context.startActivity(intent)
            }

            10 -> (context as ComponentActivity).onBackPressedDispatcher.onBackPressed()

            // Unlike the back-dispatcher kinds, finish bypasses any registered back callbacks.
            11 -> (context as ComponentActivity).finish()

            12 -> (context as ComponentActivity).onBackPressedDispatcher.onBackPressed()

            13 -> {
                val intent =
                    Intent(Intent.ACTION_SENDTO).apply {
                        // The mailto: scheme with ACTION_SENDTO limits matching apps to mail
                        // handlers, and the recipient, subject and body go in as extras.
                        data = "mailto:".toUri()
                    }
                val email = "feedback@qrapp.example"
                val subject = "Feedback for QR Scanner"
                val body = "--- Please write your question or suggestion below. ---\n"
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                intent.putExtra(Intent.EXTRA_SUBJECT, subject)
                intent.putExtra(Intent.EXTRA_TEXT, body)
                // When no mail app is installed, the exception is swallowed and the click does
                // nothing.
                try {
                    context.startActivity(intent)
                } catch (_: ActivityNotFoundException) {
                    // No app can handle the mail intent.
                }
            }

            14 -> {
                // The event is logged before the launch attempt, so it is recorded even when the
                // store app is missing.
                FirebaseAnalyticsHolder.getAnalytics().logEvent("setting_rate", Bundle())
                try {
                    val intent =
                        Intent(Intent.ACTION_VIEW).apply {
                            data =
                                "market://details?id=YOUR_APP_ID"
                                    .toUri()
                            // Restricting the intent to this package makes it fail instead of
                            // opening another app, and the catch below swallows any exception.
                            setPackage("com.android.vending")
                        }
                    context.startActivity(intent)
                } catch (e: Exception) {
                    // ignored
                }
            }

            15 -> {
                val intent = Intent(context, WebViewActivity::class.java)
                val privacyUrl = "https://qrapp.example/privacy-policy.html"
                // The page address is passed under the key "url".
                intent.putExtras(
                    bundleOf("url" to privacyUrl),
                )
                context.startActivity(intent)
            }

            else -> {
                // This branch handles every kind not matched above, and the null Bundle logs the
                // event with no parameters.
                FirebaseAnalyticsHolder.getAnalytics().logEvent("setting_pro", null)
                context.startActivity(Intent(context, ProActivity::class.java))
            }
        }
    }
}
