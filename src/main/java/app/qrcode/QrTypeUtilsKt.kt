package app.qrcode

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import qrcode.actions.BarcodeFormat
import qrcode.actions.ContentType
import qrcode.actions.WifiConfig

/**
 * Any name that matches no entry, including an empty string, falls back to TEXT instead of
 * failing.
 */
fun String.fromName(): ContentType {
    return ContentType.entries.find { it.name == this } ?: ContentType.TEXT
}

@Composable
fun ContentType.label(): String {
    return if (titleTextId != 0) stringResource(titleTextId)
    else title
}

fun isKnownType(input: String): Boolean {
    return BarcodeFormat.entries.any { it.name == input }
}

/**
 * With limit 3 the third part keeps later colons: "a:b:c:d" gives ("b", "c:d"). Missing parts
 * become empty strings.
 */
fun parseContent(content: String): Pair<String, String> {
    val data = content.split(":", limit = 3)
    return Pair(data.getOrNull(1).orEmpty(), data.getOrNull(2).orEmpty())
}

/** One field of a Wi-Fi code: a key, a colon, a value in which ; and a backslash are escaped by a backslash, and a ;. */
const val WIFI_FIELD_REGEX = "([A-Z]+):((?:[^;\\\\]|\\\\.)*);"

const val WIFI_REGEX = "WIFI:((?:$WIFI_FIELD_REGEX)+);"

/**
 * matchEntire means the whole string must fit the pattern, so trailing text yields null. The
 * fields may come in any order; without an S field it yields null, and a missing T or P field
 * reads as an empty string.
 */
fun parseWifi(wifiString: String): WifiConfig? {
    val wifiRegex = Regex(WIFI_REGEX)
    val r = wifiRegex.matchEntire(wifiString)
    val fields = r?.let { Regex(WIFI_FIELD_REGEX).findAll(it.groupValues[1]) }?.associate { it.groupValues[1] to it.groupValues[2] }
    return if (fields != null && "S" in fields) {
        val ssid = fields.getValue("S")
        val encryptionScheme = fields["T"].orEmpty()
        val password = fields["P"].orEmpty()
        WifiConfig(ssid, encryptionScheme, password)
    } else null
}
