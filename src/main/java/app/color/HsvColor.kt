package app.color

/** A colour as hue (degrees), saturation and value (0 to 1), as HueTransition moves between two. */
data class HsvColor(val hue: Int, val saturation: Float, val value: Float)
