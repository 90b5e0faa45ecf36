/*
 * Colour preset held as strings, with optional name and skip flag.
 */
package im.fdx.qrcode.ui.custom

import androidx.annotation.Keep

@Keep
data class LocalColor(
	val colors: List<String>,
	val name: String = "",
	val skip: Boolean = false
)
