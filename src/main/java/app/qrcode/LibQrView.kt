/*
 * Renders codes into Android bitmaps. toBitmap turns a BitMatrix into a black-on-white image with
 * one pixel per module. label encodes text with ZXing into a QR matrix and lays it out in square
 * cells of CELL pixels, with a MARGIN-cell border and an optional text band. It paints, in order,
 * the background, the body modules through QrModulePainter, the three eyes, the logo and the text.
 * If the template has art, it then scales the result into that art. The private helpers turn
 * MyColor brushes into Paints and eye shapes into corner radii or paths.
 */
package app.qrcode

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import androidx.compose.ui.graphics.toArgb
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.encoder.Encoder
import dalvelor.BrushType
import dalvelor.EyeShape
import dalvelor.LogoShape
import dalvelor.PixelShape
import im.fdx.qrcode.MyApp
import im.fdx.qrcode.ui.custom.MyColor
import im.fdx.qrcode.ui.custom.Options
import im.fdx.qrcode.ui.custom.QRTemplate

/** The code renderer: plain barcode matrices, and QR codes drawn the way a [QRTemplate] describes. */
object LibQrView {
    /**
     * Pixels per module side.
     */
    private const val CELL = 16
    /**
     * Quiet border in modules on each side of the code.
     */
    private const val MARGIN = 2

    /** A barcode matrix as a black-on-white bitmap, one pixel a module. */
    @JvmStatic
    fun toBitmap(matrix: BitMatrix): Bitmap {
        // Pixel index it maps to column it % width and row it / width. For example, with width 21,
        // index 22 is module (1, 1).
        val width = matrix.width
        val pixels = IntArray(width * matrix.height) { if (matrix[it % width, it / width]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, width, matrix.height, Bitmap.Config.ARGB_8888)
    }

    /**
     * The QR code of [content] with the template's colours or images, body and eye shapes, logo and
     * text; for a template with art, the code is drawn into the art at the template's position.
     */
    @JvmStatic
    fun label(content: String, template: QRTemplate): Bitmap {
        val options = template.options
        val logo = options.getLogoOrNull()
        // A logo covers the centre modules, so level H, which recovers the most damage, is used
        // whenever one exists. Otherwise level M is used.
        val level = if (logo != null) ErrorCorrectionLevel.H else ErrorCorrectionLevel.M
        val matrix = Encoder.encode(content, level, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8")).matrix
        // The matrix is square. For example, version 1 has 21 modules per side.
        val modules = matrix.width
        // For example, 21 modules give (21 + 2 × 2) × 16 = 400 px.
        val size = (modules + 2 * MARGIN) * CELL
        // The text band is three cells high (48 px), or 0 px when there is no text.
        val textHeight = if (options.textDisplay.isEmpty()) 0 else 3 * CELL
        // The band sits above the code only for "top". Any other location puts it below, and then
        // the code starts at y = 0.
        val codeTop = if (options.textLocation == "top") textHeight else 0
        val bitmap = Bitmap.createBitmap(size, size + textHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val whole = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        val background = options.getBgOrNull()
        // A background image is stretched over the whole bitmap, text band included. Otherwise the
        // background brush fills the same area.
        if (background != null) canvas.drawBitmap(background, null, whole, Paint(Paint.FILTER_BITMAP_FLAG))
        else canvas.drawRect(whole, brushPaint(options.bgBrush, whole))

        // This is the code's own square, without margin, in translated coordinates. Gradients
        // built over it span only the modules.
        val codeArea = RectF(0f, 0f, (modules * CELL).toFloat(), (modules * CELL).toFloat())
        val foreground = options.getFgOrNull()?.let { image ->
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                // The foreground image is scaled to exactly the code area, so the shader maps one
                // image pixel to each code pixel. CLAMP only matters at the edges.
                shader = BitmapShader(Bitmap.createScaledBitmap(image, modules * CELL, modules * CELL, true), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            }
        } ?: brushPaint(options.fgBrush, codeArea)
        canvas.save()
        // After this, (0, 0) is the first module. For example, with text on top this shifts by 32
        // px across and 32 + 48 = 80 px down.
        canvas.translate((MARGIN * CELL).toFloat(), (MARGIN * CELL + codeTop).toFloat())
        QrModulePainter(canvas, CELL, foreground, matrix).drawPattern(options.bodyShapeType)
        // Eye frames and balls get their own brush only when their custom flag is set. Otherwise
        // they share the body's foreground paint.
        val framePaint = if (options.isEyeFrameCustomColor) brushPaint(options.eyeFrameBrush, codeArea) else foreground
        val ballPaint = if (options.isEyeBallCustomColor) brushPaint(options.eyeBallBrush, codeArea) else foreground
        // The three finder corners as (column, row): top-left, top-right and bottom-left. With 21
        // modules the far offset is 14.
        for ((column, row) in listOf(0 to 0, modules - 7 to 0, 0 to modules - 7)) {
            val x = (column * CELL).toFloat()
            val y = (row * CELL).toFloat()
            val outer = RectF(x, y, x + 7 * CELL, y + 7 * CELL)
            val inner = RectF(x + CELL, y + CELL, x + 6 * CELL, y + 6 * CELL)
            val ring = Path().apply {
                // With EVEN_ODD, the inner rectangle becomes a hole, leaving a one-cell-wide ring.
                fillType = Path.FillType.EVEN_ODD
                // The full radius is half of each rectangle's side: 3.5 cells outside and 2.5
                // cells inside.
                addRoundRect(outer, frameRadii(options.eyeShapeType.eyeFrameType, 3.5f * CELL), Path.Direction.CW)
                addRoundRect(inner, frameRadii(options.eyeShapeType.eyeFrameType, 2.5f * CELL), Path.Direction.CW)
            }
            canvas.drawPath(ring, framePaint)
            // The ball is the 3 × 3-cell centre of the eye, cells 2 to 5.
            canvas.drawPath(ballPath(options.eyeShapeType.eyeBallType, RectF(x + 2 * CELL, y + 2 * CELL, x + 5 * CELL, y + 5 * CELL)), ballPaint)
        }
        if (logo != null) drawLogo(canvas, logo, options, modules * CELL)
        // Restoring drops the translation, so the text below is placed in whole-bitmap
        // coordinates.
        canvas.restore()

        if (textHeight > 0) {
            // The text is two cells high (32 px) and centred horizontally. Its brush spans the
            // whole bitmap.
            val textPaint = brushPaint(options.textDisplayColor, whole).apply { textSize = 2f * CELL; textAlign = Paint.Align.CENTER }
            // The baseline is 2.2 cells (35.2 px) into the band. When the band is below, that is
            // size + 35.2, for example 435.2 px for a 400 px code.
            val baseline = if (codeTop > 0) 2.2f * CELL else size + 2.2f * CELL
            canvas.drawText(options.textDisplay, bitmap.width / 2f, baseline, textPaint)
        }
        // A drawableRes of 0 means no art, so the plain code is returned.
        if (template.drawableRes == 0) return bitmap
        // inScaled = false keeps the resource at its own pixel size so the template position
        // matches it. The mutable copy is needed because Canvas cannot draw into an immutable
        // bitmap.
        val art = BitmapFactory.decodeResource(MyApp.instance.resources, template.drawableRes, BitmapFactory.Options().apply { inScaled = false })
            .copy(Bitmap.Config.ARGB_8888, true)
        val position = template.position
        // The whole code bitmap, text included, is scaled into the template's position rectangle.
        Canvas(art).drawBitmap(bitmap, null, RectF(position.left, position.top, position.right, position.bottom), Paint(Paint.FILTER_BITMAP_FLAG))
        return art
    }

    private fun brushPaint(brush: MyColor, area: RectF): Paint {
        // An empty colour list falls back to a single black.
        val colors = brush.colors.map { it.toArgb() }.ifEmpty { listOf(Color.BLACK) }
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = colors.first()
            // A gradient shader is set only for two or more colours. With one colour, or SOLID,
            // the paint is plain colors.first().
            if (colors.size > 1) shader = when (brush.type) {
                BrushType.SOLID -> null
                BrushType.LINEAR_HORIZONTAL -> LinearGradient(area.left, 0f, area.right, 0f, colors.toIntArray(), null, Shader.TileMode.CLAMP)
                BrushType.LINEAR_VERTICAL -> LinearGradient(0f, area.top, 0f, area.bottom, colors.toIntArray(), null, Shader.TileMode.CLAMP)
                // LINEAR_PIE runs from top-left to bottom-right, and LINEAR_NA below runs from
                // top-right to bottom-left.
                BrushType.LINEAR_PIE -> LinearGradient(area.left, area.top, area.right, area.bottom, colors.toIntArray(), null, Shader.TileMode.CLAMP)
                BrushType.LINEAR_NA -> LinearGradient(area.right, area.top, area.left, area.bottom, colors.toIntArray(), null, Shader.TileMode.CLAMP)
                // The radius is half the area's width, and colours beyond it are clamped.
                BrushType.RADIO -> RadialGradient(area.centerX(), area.centerY(), area.width() / 2, colors.toIntArray(), null, Shader.TileMode.CLAMP)
                BrushType.SWEEP -> SweepGradient(area.centerX(), area.centerY(), colors.toIntArray(), null)
            }
        }
    }

    /** Corner radii (top-left, top-right, bottom-right, bottom-left) of an eye frame. */
    private fun frameRadii(shape: EyeShape, full: Float): FloatArray {
        // Rounded corners use 60% of the full radius. For the outer frame that is 56 × 0.6 = 33.6
        // px.
        val r = full * 0.6f
        val corners = when (shape) {
            EyeShape.RECT, EyeShape.RECT_45_OVERLAY -> floatArrayOf(0f, 0f, 0f, 0f)
            EyeShape.CIRCLE, EyeShape.DOT, EyeShape.DOT_OVERLAY -> floatArrayOf(full, full, full, full)
            EyeShape.ROUNDED -> floatArrayOf(r, r, r, r)
            EyeShape.ROUNDED_TL -> floatArrayOf(r, 0f, 0f, 0f)
            EyeShape.DROP_BR -> floatArrayOf(full, full, 0f, full)
            EyeShape.DROP_TL -> floatArrayOf(0f, full, full, full)
            EyeShape.DROP_TL_BR -> floatArrayOf(0f, full, 0f, full)
        }
        // Each corner value is doubled into an x, y pair, giving the eight values
        // Path.addRoundRect expects.
        return corners.flatMap { listOf(it, it) }.toFloatArray()
    }

    private fun ballPath(shape: PixelShape, area: RectF): Path {
        // Half the ball's side, which is 24 px for a three-cell ball.
        val full = area.width() / 2
        val radii = when (shape) {
            PixelShape.CIRCLE, PixelShape.DOT, PixelShape.DOT_OVERLAY, PixelShape.VIRUS -> floatArrayOf(full, full, full, full)
            PixelShape.ROUNDED -> floatArrayOf(full / 2, full / 2, full / 2, full / 2)
            PixelShape.DROP_BR -> floatArrayOf(full, full, 0f, full)
            PixelShape.DROP_TL -> floatArrayOf(0f, full, full, full)
            PixelShape.DROP_TL_BR -> floatArrayOf(0f, full, 0f, full)
            PixelShape.RECT_TL -> floatArrayOf(0f, full / 2, full / 2, full / 2)
            PixelShape.HORIZONTAL -> floatArrayOf(0f, full, full, 0f)
            PixelShape.VERTICAL -> floatArrayOf(full, full, 0f, 0f)
            // These shapes return a diamond through the area's edge midpoints instead of a rounded
            // rectangle.
            PixelShape.RECT_45, PixelShape.DIAMOND, PixelShape.STAR, PixelShape.STAR_45 -> return Path().apply {
                moveTo(area.centerX(), area.top); lineTo(area.right, area.centerY())
                lineTo(area.centerX(), area.bottom); lineTo(area.left, area.centerY()); close()
            }
            PixelShape.RECT -> floatArrayOf(0f, 0f, 0f, 0f)
        }
        return Path().apply { addRoundRect(area, radii.flatMap { listOf(it, it) }.toFloatArray(), Path.Direction.CW) }
    }

    private fun drawLogo(canvas: Canvas, logo: Bitmap, options: Options, codeSize: Int) {
        // The side is a fifth of the code scaled by logoSize. For example, 336 px × 0.2 × 1 = 67.2
        // px.
        val side = codeSize * 0.2f * options.logoSize
        // The square is centred in the code area.
        val area = RectF((codeSize - side) / 2, (codeSize - side) / 2, (codeSize + side) / 2, (codeSize + side) / 2)
        val clip = Path().apply {
            when (options.logoShape) {
                LogoShape.CIRCLE -> addOval(area, Path.Direction.CW)
                LogoShape.ROUNDED -> addRoundRect(area, side / 5, side / 5, Path.Direction.CW)
                LogoShape.ORIGINAL -> addRect(area, Path.Direction.CW)
            }
        }
        // save and restore bound the clip, so later drawing is not cut to the logo's shape.
        canvas.save()
        canvas.clipPath(clip)
        canvas.drawBitmap(logo, null, area, Paint(Paint.FILTER_BITMAP_FLAG))
        canvas.restore()
    }
}
