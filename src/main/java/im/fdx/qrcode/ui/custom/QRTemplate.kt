package im.fdx.qrcode.ui.custom

import androidx.annotation.DrawableRes
import androidx.compose.ui.geometry.Rect
import dalvelor.TemplateGroup
import java.util.Calendar

/**
 * How a code is drawn: [options] for the code itself and, for a built-in template, the art
 * [drawableRes] with the code drawn into [position] (pixels of that art). Stored in `qr_template`
 * with the options under the prefix `option_`.
 */
data class QRTemplate @JvmOverloads constructor(
    val name: String,
    @DrawableRes val drawableRes: Int = 0,
    val position: Rect = Rect.Zero,
    val canModified: Boolean = false,
    val category: TemplateGroup? = null,
    val isBuiltin: Boolean = true,
    var helloImagePath: String? = null,
    var isTemplate: Boolean = false,
    val dateTime: Calendar = Calendar.getInstance(),
    val options: Options = Options(),
    val id: Long = 0,
) {
    /** A template read from the database: the art comes from the built-in of the same name. */
    constructor(name: String, isBuiltin: Boolean, helloImagePath: String?, dateTime: Calendar, options: Options, id: Long) :
        this(name, 0, Rect.Zero, false, null, isBuiltin, helloImagePath, false, dateTime, options, id)

    /** A template drawn into art: text can be set only on the plain (default) code. */
    fun isNotDefault(): Boolean = drawableRes != 0
}
