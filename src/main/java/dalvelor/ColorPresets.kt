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

    /** The colours the editor offers: light ones, white first, for a background; else dark ones for the code. */
    @JvmStatic fun colorList(light: Boolean): List<MyColor> = if (light) listOf(
        colorFor("White"), MyColor(listOf(Color(0xFFFFF8E1)), "Cream"), MyColor(listOf(Color(0xFFE3F2FD)), "Sky"),
        MyColor(listOf(Color(0xFFE8F5E9)), "Mint"), MyColor(listOf(Color(0xFFFCE4EC)), "Blush"),
        MyColor(listOf(Color.White, Color(0xFFE0E0E0)), "Silver", BrushType.LINEAR_VERTICAL),
    ) else listOf(
        colorFor("Black"), MyColor(listOf(Color(0xFF0D47A1)), "Blue"), MyColor(listOf(Color(0xFFB71C1C)), "Red"),
        MyColor(listOf(Color(0xFF1B5E20)), "Green"), MyColor(listOf(Color(0xFF4A148C)), "Purple"),
        MyColor(listOf(Color(0xFF0D47A1), Color(0xFF4A148C)), "Blue and purple", BrushType.LINEAR_PIE),
    )

    /** A solid colour from an ARGB value. */
    @JvmStatic fun toMyColor(argb: Long): MyColor = MyColor(listOf(Color(argb.toInt())))
}
