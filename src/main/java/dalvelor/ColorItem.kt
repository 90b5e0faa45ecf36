package dalvelor

/** Shape of the code's body modules (the dots outside the three eyes), stored by name. */
enum class ColorItem {
    NORMAL, ROTATE_RECT, CIRCLE, MEDIUM_CIRCLE, SMALL_CIRCLE, FIVE_STAR, FOUR_STAR, TRIANGLE, TEN, XXXXX,
    SMALL_RECT, SMALL_RECT_2, HEXAGRAM, ROUNDED_CORNER_HORIZONTAL, ROUNDED_CORNER_VERTICAL, PIE, NA,
    ROUNDED_CORNER_CONNECT, FLOWER, DIAMOND, THUNDER, HEART, CLOVER, SNOW, FISH, BOX, BOOM;

    /** Size of a module against its cell, for the shapes drawn smaller than the cell. */
    fun sizeRatio(): Float = when (this) {
        MEDIUM_CIRCLE, SMALL_RECT -> 0.8f
        SMALL_CIRCLE, SMALL_RECT_2 -> 0.6f
        else -> 1.0f
    }
}
