/*
 * Paints the dark modules of a QR matrix one cell at a time, in whichever body shape the ordinal
 * of a ColorItem selects (0 to 12). The constructor stores the canvas, the paint, the matrix and
 * the cell size in untyped public fields, and drawPattern reads them back by casting. drawPattern
 * walks every module, skips the three corner finder zones, and for each dark module either draws
 * the shape inline or calls drawCircle2 or drawSquare. Shapes that move the canvas wrap their
 * drawing in save and restore, so each module starts from an unchanged canvas.
 */
package app.qrcode

import android.graphics.Canvas
import android.graphics.Paint
import com.google.zxing.qrcode.encoder.ByteMatrix
import dalvelor.ColorItem

/**
 * Draws the body modules of a QR code onto a canvas, one cell of [nextId] pixels per module, in the
 * body shape of the template; the three finder zones are left to the eye drawing.
 */
class QrModulePainter(canvas: Canvas, cellSize: Int, paint: Paint, matrix: ByteMatrix) {
    /**
     * The canvas that every shape is drawn on; each draw casts it to Canvas, so it must hold one
     * before any draw call.
     */
    @JvmField
    var target: Any? = canvas
    /**
     * The paint used for every module, cast to Paint on each draw; its colour and style are
     * whatever the caller set.
     */
    @JvmField
    var output: Any? = paint
    /**
     * The module matrix, which drawPattern casts to ByteMatrix; its array is read as rows of
     * columns, so the first index is the row.
     */
    @JvmField
    var queue: Any? = matrix
    /**
     * The side of one module's cell in pixels: the module at column j and row i spans x from
     * j·nextId to (j+1)·nextId, so with 8 px, column 2 covers 16 to 24.
     */
    @JvmField
    var nextId: Int = cellSize

    /**
     * Draws a circle centred in the cell at (column, row) with a radius of fraction × half the
     * cell: with a 10 px cell, column 3 and fraction 0.8 give centre x 5 + 30 = 35 and radius 4.
     */
    fun drawCircle2(fraction: Float, column: Int, row: Int) {
        val bitIndex = nextId
        val centerX = (bitIndex / 2 + column * bitIndex).toFloat()
        val centerY = (bitIndex / 2 + row * bitIndex).toFloat()
        val paint = output as Paint
        
        (target as android.graphics.Canvas).drawCircle(centerX, centerY, bitIndex / 2.0f * fraction, paint)
    }

    /**
     * Draws a square centred in the cell with a half-side of fraction × half the cell: a 10 px
     * cell at column 3 with fraction 0.6 gives centre 35 and a square running from 32 to 38.
     */
    fun drawSquare(fraction: Float, column: Int, row: Int) {
        val bitIndex = nextId
        val halfCell = bitIndex / 2
        val centerX = (column * bitIndex + halfCell).toFloat()
        val centerY = (row * bitIndex + halfCell).toFloat()
        val halfSize = bitIndex / 2.0f * fraction
        
        val rect = android.graphics.RectF(
            centerX - halfSize,
            centerY - halfSize,
            centerX + halfSize,
            centerY + halfSize
        )
        val paint = output as Paint
        
        (target as android.graphics.Canvas).drawRect(rect, paint)
    }

    /**
     * Draws every module whose byte is exactly 1. The ordinal of [bodyShapeType] picks the shape,
     * so the order of ColorItem's entries decides which shape each entry gets; ordinals without a
     * case draw nothing.
     */
    fun drawPattern(bodyShapeType: ColorItem) {
        val bitMatrix = queue as ByteMatrix
        val array = bitMatrix.array
        val length = array.size
        
        // i is the row and j the column, so every shape below puts j on x and i on y.
        for (i in 0 until length) {
            val innerArray = array[i]
            val innerLength = innerArray.size
            
            for (j in 0 until innerLength) {
                // Any byte value other than 1 leaves the cell empty.
                if (innerArray[j].toInt() == 1) {
                    // the three 7x7 finder patterns in the corners are skipped
                    val isTopLeft = j < 7 && i < 7
                    
                    // With a 21-module matrix, rightEdge is 14, so the module at j=15, i=3 is
                    // skipped as part of the top-right finder, while j=15, i=8 is drawn.
                    val rightEdge = bitMatrix.width - 7
                    val isTopRight = j >= rightEdge && i < 7
                    
                    // The bottom zone's row limit is taken from the width; QR matrices are square,
                    // so the width equals the height.
                    val bottomEdge = bitMatrix.width - 7
                    val isBottomLeft = i >= bottomEdge && j < 7
                    
                    if (!isTopLeft && !isTopRight && !isBottomLeft) {
                        val ordinal = bodyShapeType.ordinal
                        val paint = output as Paint
                        val canvas = target as android.graphics.Canvas
                        val bitIndex = nextId
                        
                        when (ordinal) {
                            // Ordinals 10 and 11 draw a square scaled by the entry's sizeRatio,
                            // and ordinals 3 and 4 draw a circle scaled the same way.
                            10, 11 -> {
                                val fraction = bodyShapeType.sizeRatio()
                                drawSquare(fraction, j, i)
                            }
                            
                            // A square that fills the whole cell, so neighbouring dark modules
                            // merge into solid blocks.
                            0 -> {
                                val left = (j * bitIndex).toFloat()
                                val top = (i * bitIndex).toFloat()
                                val right = ((j + 1) * bitIndex).toFloat()
                                val bottom = ((i + 1) * bitIndex).toFloat()
                                val rect = android.graphics.RectF(left, top, right, bottom)
                                canvas.drawRect(rect, paint)
                            }
                            
                            // A diamond whose corners touch the midpoints of the cell's sides,
                            // drawn after moving the origin to the cell centre.
                            1 -> {
                                val offset = bitIndex / 2
                                val centerX = ((j * bitIndex) + offset).toFloat()
                                val centerY = ((i * bitIndex) + offset).toFloat()
                                val radius = bitIndex.toFloat() * 0.5f
                                
                                // save comes before translate and restore after drawing, so the
                                // translation does not carry over into the next module's
                                // coordinates.
                                canvas.save()
                                canvas.translate(centerX, centerY)
                                
                                val path = android.graphics.Path()
                                val negRadius = -radius
                                
                                path.moveTo(negRadius, 0.0f)
                                path.lineTo(0.0f, radius)
                                path.lineTo(radius, 0.0f)
                                path.lineTo(0.0f, negRadius)
                                path.lineTo(negRadius, 0.0f)
                                
                                canvas.drawPath(path, paint)
                                canvas.restore()
                            }
                            
                            // A five-pointed star of radius half a cell: the path alternates
                            // between outer tips at radius r and inner corners, and starts and
                            // ends at the top tip (0, -r).
                            5 -> {
                                val offset = bitIndex / 2
                                val centerX = ((j * bitIndex) + offset).toFloat()
                                val centerY = ((i * bitIndex) + offset).toFloat()
                                val radius = bitIndex.toFloat() * 0.5f
                                
                                canvas.save()
                                canvas.translate(centerX, centerY)
                                
                                val outerRadius = radius.toDouble()
                                // The sine and cosine of 18° and 54°, the angles that the star's
                                // points make with the horizontal.
                                val sinPi10 = Math.sin(0.3141592653589793)
                                val cosPi10 = Math.cos(0.3141592653589793)
                                val sin3Pi10 = Math.sin(0.9424777960769379)
                                val cos3Pi10 = Math.cos(0.9424777960769379)
                                
                                // radius of the star's inner corners
                                val innerRadius = sinPi10 * outerRadius / Math.cos(0.6283185307179586)
                                
                                // With a 10 px cell, r = 5 and the inner radius is sin 18° × 5 /
                                // cos 36° ≈ 0.309 × 5 / 0.809 ≈ 1.91.
                                val path = android.graphics.Path()
                                path.moveTo(0.0f, -radius)
                                
                                path.lineTo((cos3Pi10 * innerRadius).toFloat(), -(sinPi10 * outerRadius).toFloat())
                                path.lineTo((cosPi10 * outerRadius).toFloat(), -(sinPi10 * outerRadius).toFloat())
                                path.lineTo((cosPi10 * innerRadius).toFloat(), (sinPi10 * innerRadius).toFloat())
                                path.lineTo((cos3Pi10 * outerRadius).toFloat(), (sin3Pi10 * outerRadius).toFloat())
                                path.lineTo(0.0f, innerRadius.toFloat())
                                path.lineTo(-(cos3Pi10 * outerRadius).toFloat(), (sin3Pi10 * outerRadius).toFloat())
                                path.lineTo(-(cosPi10 * innerRadius).toFloat(), (sinPi10 * innerRadius).toFloat())
                                path.lineTo(-(cosPi10 * outerRadius).toFloat(), -(sinPi10 * outerRadius).toFloat())
                                path.lineTo(-(cos3Pi10 * innerRadius).toFloat(), -(sinPi10 * outerRadius).toFloat())
                                
                                path.lineTo(0.0f, -radius)
                                
                                canvas.drawPath(path, paint)
                                canvas.restore()
                            }
                            
                            2 -> drawCircle2(1.0f, j, i)
                            4, 3 -> drawCircle2(bodyShapeType.sizeRatio(), j, i)
                            
                            // A four-pointed shape with sides that curve inward: each arc is a
                            // quarter circle of radius r centred on one corner of the cell,
                            // joining the midpoints of two neighbouring sides.
                            6 -> {
                                val left = (j * bitIndex).toFloat()
                                val top = (i * bitIndex).toFloat()
                                val right = ((j + 1) * bitIndex).toFloat()
                                val bottom = ((i + 1) * bitIndex).toFloat()
                                val rect = android.graphics.RectF(left, top, right, bottom)
                                
                                val centerOffset = bitIndex / 2
                                val centerX = (left + centerOffset.toFloat())
                                val centerY = (top + centerOffset.toFloat())
                                val radius = bitIndex.toFloat() * 0.5f
                                
                                canvas.save()
                                canvas.translate(centerX, centerY)
                                
                                val path = android.graphics.Path()
                                path.moveTo(0.0f, -radius)
                                
                                // offsetTo moves the rect's top-left corner; because the rect is
                                // 2r across, a top-left of (0, -2r) puts its centre on the cell's
                                // top-right corner (r, -r).
                                val twoRadius = -(2.0f * radius)
                                rect.offsetTo(0.0f, twoRadius)
                                // Starting at 180° and sweeping -90° runs from (0, -r) to (r, 0)
                                // around that corner, so the side bows in towards the cell centre.
                                path.arcTo(rect, 180.0f, -90.0f)
                                
                                rect.offsetTo(0.0f, 0.0f)
                                path.arcTo(rect, 270.0f, -90.0f)
                                
                                rect.offsetTo(twoRadius, 0.0f)
                                path.arcTo(rect, 0.0f, -90.0f)
                                
                                rect.offsetTo(twoRadius, twoRadius)
                                path.arcTo(rect, 90.0f, -90.0f)
                                
                                // The last arc ends at (0, -r), the start point, so close adds no
                                // visible edge.
                                path.close()
                                canvas.drawPath(path, paint)
                                canvas.restore()
                            }
                            
                            // An upward-pointing equilateral triangle inscribed in the circle of
                            // radius r: the apex is at (0, -r), and the base corners sit at (±cos
                            // 30°·r, sin 30°·r), about (±0.87r, 0.5r) below the centre.
                            7 -> {
                                val offset = bitIndex / 2
                                val centerX = ((j * bitIndex) + offset).toFloat()
                                val centerY = ((i * bitIndex) + offset).toFloat()
                                val radius = bitIndex.toFloat() * 0.5f
                                
                                canvas.save()
                                canvas.translate(centerX, centerY)
                                
                                val path = android.graphics.Path()
                                path.moveTo(0.0f, -radius)
                                
                                val angle = 0.5235987755982988
                                val cosAngle = Math.cos(angle).toFloat()
                                val sinAngle = Math.sin(angle).toFloat()
                                
                                val tempX = cosAngle * radius
                                path.lineTo(tempX, sinAngle * radius)
                                
                                val tempX2 = -(cosAngle * radius)
                                path.lineTo(tempX2, sinAngle * radius)
                                
                                path.close()
                                canvas.drawPath(path, paint)
                                canvas.restore()
                            }
                            
                            // A plus sign: a bar 1.6r long and 0.5r tall, with corner radius r, is
                            // drawn once and again after the canvas is turned 90° about the cell
                            // centre.
                            8 -> {
                                val offset = bitIndex / 2
                                val centerX = ((j * bitIndex) + offset).toFloat()
                                val centerY = ((i * bitIndex) + offset).toFloat()
                                val radius = bitIndex.toFloat() * 0.5f
                                
                                canvas.save()
                                canvas.translate(centerX, centerY)
                                
                                val leftBound = -0.8f * radius
                                val topBound = -0.25f * radius
                                val rightBound = radius * 0.8f
                                val bottomBound = 0.25f * radius
                                val rect = android.graphics.RectF(leftBound, topBound, rightBound, bottomBound)
                                
                                canvas.drawRoundRect(rect, radius, radius, paint)
                                // The rotation is undone by the restore below, together with the
                                // translation.
                                canvas.rotate(90.0f)
                                canvas.drawRoundRect(rect, radius, radius, paint)
                                canvas.restore()
                            }
                            
                            // A six-pointed star: the upward triangle of ordinal 7 overlaid with
                            // its mirror image pointing down, both drawn with the same paint.
                            12 -> {
                                val offset = bitIndex / 2
                                val centerX = ((j * bitIndex) + offset).toFloat()
                                val centerY = ((i * bitIndex) + offset).toFloat()
                                val radius = bitIndex.toFloat() * 0.5f
                                
                                canvas.save()
                                canvas.translate(centerX, centerY)
                                
                                val angle = 0.5235987755982988
                                val cosAngle = Math.cos(angle).toFloat()
                                val sinAngle = Math.sin(angle).toFloat()
                                
                                val path1 = android.graphics.Path()
                                path1.moveTo(0.0f, -radius)
                                
                                val tempX1 = cosAngle * radius
                                path1.lineTo(tempX1, sinAngle * radius)
                                
                                val tempX2 = -(cosAngle * radius)
                                path1.lineTo(tempX2, sinAngle * radius)
                                path1.close()
                                
                                val path2 = android.graphics.Path()
                                path2.moveTo(0.0f, radius)
                                
                                val tempX3 = cosAngle * radius
                                path2.lineTo(tempX3, -(sinAngle * radius))
                                
                                val tempX4 = -(cosAngle * radius)
                                path2.lineTo(tempX4, -(sinAngle * radius))
                                path2.close()
                                
                                canvas.drawPath(path1, paint)
                                canvas.drawPath(path2, paint)
                                canvas.restore()
                            }
                            
                            // An X: the rounded bar of the plus, lengthened to 1.8r, drawn after a
                            // 45° turn and again after a further 90°, so at 45° and 135°.
                            9 -> {
                                val offset = bitIndex / 2
                                val centerX = ((j * bitIndex) + offset).toFloat()
                                val centerY = ((i * bitIndex) + offset).toFloat()
                                val radius = bitIndex.toFloat() * 0.5f
                                
                                canvas.save()
                                canvas.translate(centerX, centerY)
                                
                                val leftBound = -0.9f * radius
                                val topBound = -0.25f * radius
                                val rightBound = radius * 0.9f
                                val bottomBound = radius * 0.25f
                                val rect = android.graphics.RectF(leftBound, topBound, rightBound, bottomBound)
                                
                                canvas.rotate(45.0f)
                                canvas.drawRoundRect(rect, radius, radius, paint)
                                canvas.rotate(90.0f)
                                canvas.drawRoundRect(rect, radius, radius, paint)
                                
                                // One restore undoes both rotations and the translation, because
                                // all of them came after the single save.
                                canvas.restore()
                            }
                            
                            else -> {}
                        }
                    }
                }
            }
        }
    }
}
