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

const val WIFI_REGEX = "WIFI:S:(.*?);T:(.*?);P:(.*?)?;;"

/**
 * matchEntire means the whole string must fit the pattern, so trailing text yields null. When the
 * optional password group does not match, groupValues holds an empty string for it.
 */
fun parseWifi(wifiString: String): WifiConfig? {
    val wifiRegex = Regex(WIFI_REGEX)
    val r = wifiRegex.matchEntire(wifiString)
    return if (r != null) {
        val ssid = r.groupValues[1]
        val encryptionScheme = r.groupValues[2]
        val password = r.groupValues[3]
        WifiConfig(ssid, encryptionScheme, password)
    } else null
}
