package app.main

import app.qrcode.openUri

/**
 * typeCode 0 and 14 call activity.a().c(), and 1 to 13 each open one fixed address.
 */
class SocialLinkAction(
    val activity: c.k_2,
    val typeCode: Int
) : () -> Unit {

    override fun invoke(): Unit {
        when (typeCode) {
            0 -> {
                activity.a().c()
            }

            1 -> {
                openUri(activity, "https://www.facebook.com/")
            }

            2 -> {
                openUri(activity, "http://instagram.com/")
            }

            3 -> {
                openUri(activity, "https://wa.me/")
            }

            4 -> {
                openUri(activity, "https://www.linkedin.com/")
            }

            5 -> {
                openUri(activity, "https://x.com/")
            }

            6 -> {
                openUri(activity, "https://www.youtube.com")
            }

            7 -> {
                openUri(activity, "https://snapchat.com/")
            }

            8 -> {
                openUri(activity, "https://t.me/")
            }

            9 -> {
                openUri(activity, "https://www.pinterest.com/")
            }

            10 -> {
                openUri(activity, "https://reddit.com/")
            }

            11 -> {
                openUri(activity, "https://www.tiktok.com/")
            }

            12 -> {
                openUri(activity, "http://threads.net/")
            }

            13 -> {
                openUri(activity, "https://discord.com/")
            }

            14 -> {
                activity.a().c()
            }

            else -> {
                // Any unknown code closes the activity instead of doing nothing.
                activity.finish()
            }
        }
    }
}
