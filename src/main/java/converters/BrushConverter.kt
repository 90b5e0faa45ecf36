/*
 * Converts a MyColor to a pipe-separated string and back.
 */
package converters

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import dalvelor.BrushType
import im.fdx.qrcode.ui.custom.MyColor

/** A brush as stored in the database: "TYPE|name|argb,argb,…". */
object BrushConverter {
    /**
     * Pipes are removed from the name so that toBrush's split into three fields stays aligned.
     */
    @JvmStatic fun brushToString(brush: MyColor): String =
        brush.type.name + "|" + brush.name.replace("|", "") + "|" + brush.colors.joinToString(",") { it.toArgb().toString() }

    @JvmStatic fun toBrush(value: String): MyColor {
        val (type, name, colors) = value.split('|', limit = 3)
        // Empty pieces are dropped, so a brush with no colours reads back as an empty list.
        return MyColor(colors.split(',').filter { it.isNotEmpty() }.map { Color(it.toInt()) }, name, BrushType.valueOf(type))
    }
}
