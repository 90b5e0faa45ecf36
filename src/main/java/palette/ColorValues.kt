package palette

import androidx.compose.ui.graphics.Color

/** The app's palette, as ARGB values, and the names of the default code colours. */
object ColorValues {
    const val BG_PRESET = "White"
    const val FG_PRESET = "Black"

    @JvmField val BACKGROUND = 0xFFFFFFFFL
    @JvmField val PRIMARY = 0xFF0D47A1L
    @JvmField val ACCENT = 0xFFBF360CL

    /** The mark of the chosen colour in a colour grid. */
    val Default = Color(PRIMARY)
}
