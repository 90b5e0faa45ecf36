package palette

/** The app's palette, as ARGB values, and the names of the default code colours. */
object ColorValues {
    const val BG_PRESET = "White"
    const val FG_PRESET = "Black"

    @JvmField val BACKGROUND = 0xFFFFFFFFL
    @JvmField val PRIMARY = 0xFF1E88E5L
    @JvmField val ACCENT = 0xFFFF6F00L
}
