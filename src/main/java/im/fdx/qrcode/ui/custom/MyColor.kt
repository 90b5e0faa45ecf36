/*
 * Colour preset of Compose colours with a name and brush type; Default is solid black, named
 * Default.
 */
package im.fdx.qrcode.ui.custom

import dalvelor.BrushType

import androidx.annotation.Keep

import androidx.compose.ui.graphics.Color

@Keep
data class MyColor(
	val colors: List<Color>,
	val name: String = "",
	val type: BrushType = BrushType.SOLID
) {
	companion object {
		val Default = MyColor(listOf(Color.Black), name = "Default")
	}
}
