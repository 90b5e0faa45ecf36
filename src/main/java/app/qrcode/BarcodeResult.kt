/*
 * Turns a scanned code into a history item. The format number picks the content type, and for
 * format 256 only, the decoded text is matched against prefixes to tell social links, web links,
 * Wi-Fi, mail, SMS, contacts and phone numbers from plain text. The item keeps the text, the kind
 * "SCAN" and the type's name.
 */
package app.qrcode

import app.history.HistoryItem
import java.util.regex.Pattern
import qrcode.actions.ContentType

/**
 * [format] is compared with single-bit values one at a time; a value that matches none of them, or
 * one that combines several bits, keeps TEXT.
 */
fun createBarcodeResult(format: Int, result: String): HistoryItem {
    // RegexOption.IGNORE_CASE carries Pattern.CASE_INSENSITIVE (2), so the test passes and the
    // flags become 2 or UNICODE_CASE (64) = 66, which gives case-insensitive matching that also
    // folds non-ASCII letters.
    val unicodeMode = RegexOption.IGNORE_CASE.value.let { flags ->
        if (flags and 2 != 0) flags or Pattern.UNICODE_CASE else flags
    }
    var type = ContentType.TEXT

    when (format) {
        1 -> type = ContentType.CODE_128
        2 -> type = ContentType.CODE_39
        4 -> type = ContentType.CODE_93
        8 -> type = ContentType.CODABAR
        16 -> type = ContentType.DATA_MATRIX
        32 -> type = ContentType.EAN_13
        64 -> type = ContentType.EAN_8
        128 -> type = ContentType.ITF
        256 -> {
            type = when {
                Pattern.compile("^https://(www\\.|)x\\.com").matcher(result).find() -> ContentType.X
                Pattern.compile("^https://(www\\.|)facebook\\.com").matcher(result).find() -> ContentType.FACEBOOK
                Pattern.compile("^https://(www\\.|)instagram\\.com/").matcher(result).find() -> ContentType.INSTAGRAM
                Pattern.compile("^https://(www\\.|)youtube\\.com/").matcher(result).find() ||
                    Pattern.compile("^https://youtu\\.be/").matcher(result).find() -> ContentType.YOUTUBE
                Pattern.compile("^https://(www\\.|)discord\\.gg/").matcher(result).find() -> ContentType.DISCORD
                Pattern.compile("^https*://").matcher(result).find() -> ContentType.WEBSITE
                // Fields may come in any order; values may hold any character, with special ones backslash-escaped.
                Pattern.compile("^$WIFI_REGEX").matcher(result).find() -> ContentType.WIFI
                // Only the mailto, smsto and tel checks get the case-insensitive flags; the email
                // pattern needs them because its character classes list only A–Z.
                Pattern.compile("^mailto:[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,4}", unicodeMode).matcher(result).find() -> ContentType.EMAIL
                Pattern.compile("^smsto:.+", unicodeMode).matcher(result).find() -> ContentType.SMS
                Pattern.compile("^BEGIN:VCARD").matcher(result).find() -> ContentType.CONTACT
                Pattern.compile("^tel:", unicodeMode).matcher(result).find() -> ContentType.PHONE
                else -> ContentType.TEXT
            }
        }
        512 -> type = ContentType.UPC_A
        1024 -> type = ContentType.UPC_E
        2048 -> type = ContentType.PDF_417
        4096 -> type = ContentType.AZTEC
    }

    // The item's type is always "SCAN"; the detected content type goes into codeType by name.
    return HistoryItem(result, "SCAN", type.name)
}
