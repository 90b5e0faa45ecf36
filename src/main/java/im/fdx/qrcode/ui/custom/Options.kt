/*
 * Holds the styling settings for one QR code: colors, optional foreground, background and logo
 * images, shapes, and caption text. Images can be set directly as bitmaps or as file paths, and
 * the three getters decode a path on first use and store the result in the matching bitmap field.
 * Later calls then return that cached bitmap even if the path changes, until the bitmap field is
 * reassigned.
 */
package im.fdx.qrcode.ui.custom

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.annotation.Keep
import palette.ColorValues
import dalvelor.ColorItem
import dalvelor.ColorPresets
import dalvelor.EyeShape
import dalvelor.LogoShape
import dalvelor.PixelShape

@Keep
data class Options @JvmOverloads constructor(
    var bgBrush: MyColor = ColorPresets.colorFor(ColorValues.BG_PRESET),
    var fgBrush: MyColor = ColorPresets.colorFor(ColorValues.FG_PRESET),
    var fgImage: Bitmap? = null,
    var bgImage: Bitmap? = null,
    var fgImagePath: String? = null,
    var bgImagePath: String? = null,
    var logo: Bitmap? = null,
    var logoPath: String? = null,
    var logoShape: LogoShape = LogoShape.ORIGINAL,
    var logoSize: Float = 1.0f,
    var bodyShapeType: ColorItem = ColorItem.NORMAL,
    var eyeShapeType: EyeShapeType = EyeShapeType(EyeShape.RECT, PixelShape.RECT),
    var isEyeBallCustomColor: Boolean = false,
    var isEyeFrameCustomColor: Boolean = false,
    var eyeFrameBrush: MyColor = fgBrush,
    var eyeBallBrush: MyColor = fgBrush,
    var textDisplay: String = "",
    var textDisplayColor: MyColor = MyColor.Default,
    var textLocation: String = "bottom",
    var id: Int = 0
) {
    /**
     * Builds from stored paths only, leaving every bitmap null so the getters decode lazily;
     * textDirection is stored as textLocation.
     */
    constructor(
        bgBrush: MyColor,
        fgBrush: MyColor,
        fgImagePath: String,
        bgImagePath: String,
        logoPath: String,
        logoShape: LogoShape,
        logoSize: Float,
        bodyShapeType: ColorItem,
        eyeShapeType: EyeShapeType,
        isEyeBallCustomColor: Boolean,
        isEyeFrameCustomColor: Boolean,
        eyeFrameBrush: MyColor,
        eyeBallBrush: MyColor,
        textDisplay: String,
        textDisplayColor: MyColor,
        textDirection: String,
    ) : this(
        bgBrush = bgBrush,
        fgBrush = fgBrush,
        fgImage = null,
        bgImage = null,
        fgImagePath = fgImagePath,
        bgImagePath = bgImagePath,
        logo = null,
        logoPath = logoPath,
        logoShape = logoShape,
        logoSize = logoSize,
        bodyShapeType = bodyShapeType,
        eyeShapeType = eyeShapeType,
        isEyeBallCustomColor = isEyeBallCustomColor,
        isEyeFrameCustomColor = isEyeFrameCustomColor,
        eyeFrameBrush = eyeFrameBrush,
        eyeBallBrush = eyeBallBrush,
        textDisplay = textDisplay,
        textDisplayColor = textDisplayColor,
        textLocation = textDirection
    )

    // Returns the loaded image, decoding and caching it from its path when not loaded yet.
    fun getBgOrNull(): Bitmap? {
        bgImage?.let {
            return it
        }
        // BitmapFactory.decodeFile returns null for a missing or undecodable file, so bgImage
        // stays null and the next call tries decoding again.
        bgImagePath?.let {
            return BitmapFactory.decodeFile(it).apply {
                bgImage = this
            }
        }
        return null
    }

    /**
     * Same cache-then-decode order as getBgOrNull, using fgImage and fgImagePath.
     */
    fun getFgOrNull(): Bitmap? {
        fgImage?.let {
            return it
        }
        fgImagePath?.let {
            return BitmapFactory.decodeFile(it).apply {
                fgImage = this
            }
        }
        return null
    }

    /**
     * Same pattern for logo. Because bitmaps take part in data-class equals, caching one can
     * change equality with a copy.
     */
    fun getLogoOrNull(): Bitmap? {
        logo?.let {
            return it
        }
        logoPath?.let {
            return BitmapFactory.decodeFile(it).apply {
                logo = this
            }
        }
        return null
    }
}
