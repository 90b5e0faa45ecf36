/*
 * Turns a typeCode fixed at construction into one action on activity, which runs each time the
 * object is invoked with no arguments.
 */
package app.main

import androidx.activity.ComponentActivity
import app.qrcode.openUri

/**
 * typeCode 0 and 14 go back, as the back button does, and 1 to 13 each open one fixed address.
 */
class SocialLinkAction(
    val activity: ComponentActivity,
    val typeCode: Int
) : () -> Unit {

    override fun invoke(): Unit {
        when (typeCode) {
            0 -> {
                // Goes through the dispatcher, so enabled back callbacks registered on activity
                // run first, the same path a system back press takes.
                activity.onBackPressedDispatcher.onBackPressed()
            }

            1 -> {
                // Each address is passed unchanged to the openUri extension on activity; nothing
                // here checks whether anything can open it.
                activity.openUri("https://www.facebook.com/")
            }

            2 -> {
                activity.openUri("http://instagram.com/")
            }

            3 -> {
                activity.openUri("https://wa.me/")
            }

            4 -> {
                activity.openUri("https://www.linkedin.com/")
            }

            5 -> {
                activity.openUri("https://x.com/")
            }

            6 -> {
                activity.openUri("https://www.youtube.com")
            }

            7 -> {
                activity.openUri("https://snapchat.com/")
            }

            8 -> {
                activity.openUri("https://t.me/")
            }

            9 -> {
                activity.openUri("https://www.pinterest.com/")
            }

            10 -> {
                activity.openUri("https://reddit.com/")
            }

            11 -> {
                activity.openUri("https://www.tiktok.com/")
            }

            12 -> {
                activity.openUri("http://threads.net/")
            }

            13 -> {
                activity.openUri("https://discord.com/")
            }

            14 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }

            else -> {
                // Any code outside 0 to 14, negative codes included, closes activity instead of
                // going back.
                activity.finish()
            }
        }
    }
}
