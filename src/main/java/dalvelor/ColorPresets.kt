package dalvelor

import androidx.compose.ui.graphics.Color
import im.fdx.qrcode.ui.custom.MyColor

/** Preset code colours. */
object ColorPresets {
    private val named = mapOf("White" to Color.White, "Black" to Color.Black)

    /** The default background: solid white (the built-in templates pass it as their first, background, colour). */
    @JvmField val DEFAULT = colorFor(palette.ColorValues.BG_PRESET)

    /** The solid preset of this name (palette.ColorValues.BG_PRESET / FG_PRESET). */
    @JvmStatic fun colorFor(name: String): MyColor = MyColor(listOf(named.getValue(name)), name)

    /** A solid colour from an ARGB value. */
    @JvmStatic fun toMyColor(argb: Long): MyColor = MyColor(listOf(Color(argb.toInt())))
}
