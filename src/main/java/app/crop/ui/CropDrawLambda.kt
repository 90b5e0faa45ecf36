/*
 * Implements one function object whose behaviour is chosen by kind, with five untyped captured
 * values cast back to concrete types inside each branch. Kind 0 hands a filtered list to a
 * lazy-list scope together with key, content-type and content lambdas. Kind 1 draws a
 * corner-handle image centred on a crop rectangle that is rescaled from bitmap pixels to the
 * displayed image size. Every other kind draws a crop overlay: an optional bitmap under a matrix,
 * an overlay fill, optional grid lines, a border and handles. Callers must put values in the slots
 * each branch casts, or invoke throws a ClassCastException.
 */
package app.crop.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import app.crop.image.PlacedBitmap
import app.crop.style.CropOverlayStyle

import app.main.GridItemFactory
import app.main.ItemTypeLambda
import app.main.PickerContentLambda

import app.ui.DispatchLambda

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0

/**
 * The slots have no types, so a slot holding the wrong value only fails when invoke runs; the
 * secondary constructor depends on the primary constructor's parameter order captured2, captured1,
 * captured4, captured5, captured3.
 */
class CropDrawLambda(
    val captured2: Any?,
    val captured1: Any?,
    val captured4: Any?,
    val captured5: Any?,
    val captured3: Any?,
    val kind: Int,
) : Function1<Any?, Unit> {

    /**
     * Routes imageBitmap to captured2, rect to captured1, imageRect to captured4, bpSize to
     * captured5 and context to captured3, which are the slots branch 1 reads them from.
     */
    constructor(
        rect: MutableState<*>,
        imageBitmap: e1.h_2,
        context: c.k_2,
        imageRect: MutableState<*>,
        bpSize: e0.H_2,
    ) : this(imageBitmap, rect, imageRect, bpSize, context, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val lazyColumnScope = arg as o0.g_2
                val listFiltered = captured2 as State<*>
                val selectedUris = captured1 as MutableState<*>
                val theItem = captured4 as MutableState<*>
                val trimPhoto = captured5 as MutableState<*>
                val context = captured3 as c.k_2
                // The list is read once, so the count and all three lambdas share one snapshot; a
                // null value makes this cast throw.
                val items = listFiltered.value as List<*>
                val keyFactory = GridItemFactory(24)
                val itemsCount = items.size
                val d = DispatchLambda(keyFactory, 25, items)
                val contentTypeProvider = ItemTypeLambda(9, items)
                // Passes the state holders themselves rather than their current values.
                val b = PickerContentLambda(
                    items,
                    selectedUris,
                    theItem,
                    trimPhoto,
                    context
                )
                val composable = T0.a(
                    -632812321,
                    b,
                    true
                )

                val interval = o0.e(d, contentTypeProvider, composable)
                // itemsCount comes from the same list the lambdas capture, which keeps each item
                // index inside that list.
                lazyColumnScope.b.b(itemsCount, interval)
                return
            }

            1 -> {
                val drawScope = arg as w1.H_2
                val rect = captured1 as MutableState<*>
                val imageBitmap = captured2 as e1.h_2
                val context = captured3 as c.k_2
                val imageRect = captured4 as MutableState<*>
                val bpSize = captured5 as e0.H_2
                // This call comes before the null check, so it runs even when no crop rectangle is
                // set.
                drawScope.a()
                val it = rect.value as d1.d_2?
                if (it == null) return
                // The high 32 bits of the packed value are divided by the bitmap width and the low
                // 32 bits by its height, e.g. 1080 over a 2160-pixel-wide bitmap gives a scale of
                // 0.5.
                val scaleX = ((imageRect.value as R1.j).a shr 32).toInt() * 1.0f / imageBitmap.a.getWidth()
                val scaleY = ((imageRect.value as R1.j).a and 4294967295L).toInt() * 1.0f / imageBitmap.a.getHeight()
                // Each field is scaled on its own axis, so a=100 and c=500 become 50 and 250 at
                // scale 0.5.
                val offsetX = it.a * scaleX
                val offsetY = it.b * scaleY
                val width = it.c * scaleX
                val height = it.d * scaleY
                // A null drawable leaves painter null, and nothing is drawn.
                val drawable = context.getDrawable(R.drawable.ic_corner_handle)
                val painter: e1.h_2? =
                    drawable?.let { drawable2 ->
                        val width_0 = drawable2.getIntrinsicWidth()
                        val height_0 = drawable2.getIntrinsicHeight()
                        // A BitmapDrawable whose bitmap already has the intrinsic size is used as
                        // is, a mismatched one is rescaled with filtering, and any other drawable
                        // is rendered into a new ARGB_8888 bitmap.
                        val bitmap: Bitmap? =
                            if (drawable2 is BitmapDrawable) {
                                val bitmap_0 = (drawable2 as BitmapDrawable).getBitmap()
                                if (bitmap_0 == null) throw IllegalArgumentException("bitmap is null")
                                if (width_0 == (drawable2 as BitmapDrawable).getBitmap().getWidth() &&
                                    height_0 == (drawable2 as BitmapDrawable).getBitmap().getHeight()
                                ) {
                                    (drawable2 as BitmapDrawable).getBitmap()
                                } else {
                                    Bitmap.createScaledBitmap(
                                        (drawable2 as BitmapDrawable).getBitmap(),
                                        width_0,
                                        height_0,
                                        true
                                    )
                                }
                            } else {
                                val left = drawable2.getBounds().left
                                val top = drawable2.getBounds().top
                                val right = drawable2.getBounds().right
                                val bottom = drawable2.getBounds().bottom
                                // Bitmap.createBitmap rejects sizes of zero or less, so a drawable
                                // reporting no intrinsic size (-1) throws here.
                                val createBitmap = Bitmap.createBitmap(width_0, height_0, Bitmap.Config.ARGB_8888)
                                // The drawable's bounds are changed only for this draw and then
                                // restored.
                                drawable2.setBounds(0, 0, width_0, height_0)
                                drawable2.draw(Canvas(createBitmap))
                                drawable2.setBounds(left, top, right, bottom)
                                createBitmap
                            }
                        bitmap?.let { e1.h_2(it) }
                    }
                if (painter == null) return
                // The handle image is centred on the middle of the scaled crop rectangle.
                val center = M5.D3_2.b(L5.k0_2.a((width - offsetX) / 2.0f + offsetX, (height - offsetY) / 2.0f + offsetY))
                // With the scaled values above, the centre x is (250 - 50) / 2 + 50 = 150, the
                // midpoint of a and c. Half of this state's value is paired with that centre to
                // give topLeft.
                val sizeState = bpSize.H
                val topLeft = R1.h_2.c(
                    center,
                    M5.D3_2.a((sizeState.value as Number).toInt() / 2, (sizeState.value as Number).toInt() / 2)
                )
                // Both axes use the same value, so the handle is square; the integer halving above
                // truncates, so 25 gives 12.
                val size = M5.F3_2.a((sizeState.value as Number).toInt(), (sizeState.value as Number).toInt())
                D0.i(
                    drawScope,
                    painter,
                    0L,
                    0L,
                    topLeft,
                    size,
                    0.0f,
                    null,
                    0,
                    998
                )
                return
            }

            else -> {
                val drawScope = arg as g1.d_2
                val canvasImageBitmap = captured2 as CropOverlayStyle
                val totalMat = captured1 as FloatArray
                val cropPath = captured5 as e1.Q_2
                val cropRect = captured3 as d1.d_2
                // Draw the optional bitmap with the total matrix applied, then restore the canvas.
                val transformContext = drawScope.x()
                // Each block saves a context and its n() value first. On failure the same pair
                // goes to D0.K and the error is rethrown. On success c().k() and then w() follow,
                // so each c().m() is matched before the next block starts.
                val transformSize = transformContext.n()
                transformContext.c().m()
                try {
                    ((transformContext.B as b9.h_2).A as f2.i_2).c().q(totalMat)
                } catch (e: Throwable) {
                    D0.K(transformContext, transformSize)
                    throw e
                }
                // When captured4 is null, only the matrix step runs before the closing calls.
                val screenLineBitmap = captured4 as PlacedBitmap?
                if (screenLineBitmap != null) {
                    try {
                        val placement = screenLineBitmap.placement
                        val bitmap = screenLineBitmap.bitmap
                        val topLeft = placement.bounds.c()
                        val bounds = placement.bounds
                        D0.i(
                            drawScope, bitmap, 0L, 0L, topLeft,
                            M5.F3_2.a(bounds.d(), bounds.b()), 0.0f, null, 0, 998
                        )
                    } catch (e: Throwable) {
                        D0.K(transformContext, transformSize)
                        throw e
                    }
                }
                transformContext.c().k()
                transformContext.w(transformSize)
                // Fill the overlay colour with the canvas clipped by the crop path.
                val clipContext = drawScope.x()
                val clipSize = clipContext.n()
                clipContext.c().m()
                try {
                    ((clipContext.B as b9.h_2).A as f2.i_2).c().u(cropPath, 0)
                    D0.n(drawScope, canvasImageBitmap.overlayColor, 0L, 0L, 0.0f, null, 126)
                } finally {
                    D0.K(clipContext, clipSize)
                }
                val strokeWidth = canvasImageBitmap.strokeWidth
                // For example, a converted stroke of 4 gives halfStroke 2 and turns cropRect (100,
                // 200, 500, 600) into (98, 198, 502, 602).
                val strokePx = drawScope.t(strokeWidth)
                val halfStroke = strokePx / 2.0f
                // The crop rectangle grown by half the stroke on every side.
                val left = cropRect.a - halfStroke
                val top = cropRect.b - halfStroke
                val right = cropRect.c + halfStroke
                val bottom = cropRect.d + halfStroke
                // A collapsed or inverted rectangle ends drawing here, so no grid, border or
                // handles appear.
                if (left >= right || top >= bottom) return
                val grid = canvasImageBitmap.grid
                if (grid != null && grid.lineCount > 0) {
                    val gridLineCount = grid.lineCount
                    val gridContext = drawScope.x()
                    val gridSize = gridContext.n()
                    gridContext.c().m()
                    try {
                        ((gridContext.B as b9.h_2).A as f2.i_2).c().g(left, top, right, bottom, 1)
                        val sw = drawScope.t(grid.width)
                        // The lines split each axis into lineCount + 1 equal parts. With 2 lines
                        // over a width of 404 starting at 98, dx is about 134.67 and the lines
                        // fall near 232.67 and 367.33.
                        val divisions = (gridLineCount + 1).toFloat()
                        val dx = (right - left) / divisions
                        val dy = (bottom - top) / divisions
                        for (i in 1..gridLineCount) {
                            val xx = i * dx + left
                            val yy = i * dy + top
                            // The segments run from 0 to a value derived from drawScope.e(), so
                            // their own coordinates reach past the rectangle. The call made on
                            // gridContext with the rectangle's edges comes before this loop.
                            D0.k(
                                drawScope, grid.color,
                                L5.k0_2.a(xx, 0.0f),
                                L5.k0_2.a(xx, d1.f_2.b(drawScope.e())),
                                sw, 0, 0, 496
                            )
                            D0.k(
                                drawScope, grid.color,
                                L5.k0_2.a(0.0f, yy),
                                L5.k0_2.a(d1.f_2.d(drawScope.e()), yy),
                                sw, 0, 0, 496
                            )
                        }
                    } finally {
                        D0.K(gridContext, gridSize)
                    }
                }
                val stroke = g1.h_2(strokePx, 0.0f, 0, 0, 30)
                // The border is drawn after the grid, so it paints over the grid lines where they
                // meet the rectangle's edges.
                D0.n(
                    drawScope,
                    canvasImageBitmap.lineColor,
                    L5.k0_2.a(left, top),
                    L5.n0_2.a(right - left, bottom - top),
                    0.0f,
                    stroke,
                    104
                )
                // The handle stroke is three times the border width, multiplied before conversion.
                // handleSize is halved, so it serves as a bar's half-length.
                val handleStroke = drawScope.t(3 * strokeWidth)
                val handleSize = drawScope.t(canvasImageBitmap.handleSize) / 2.0f
                for (handle in canvasImageBitmap.handlePositions as List<d1.c_2>) {
                    val normPos = handle.a
                    val normX = d1.c_2.f(normPos)
                    val normY = d1.c_2.g(normPos)
                    val anchorX = D0.r(right, left, normX, left)
                    val anchorY = D0.r(bottom, top, normY, top)
                    val handleColor = canvasImageBitmap.lineColor
                    // Positions with a 0.5 coordinate are edge midpoints and get a bar; all others
                    // get the D0.h mark. A bar is drawn only when its edge is longer than four
                    // half-lengths, e.g. over 48 for 12.
                    if (normX == 0.5f || normY == 0.5f) {
                        // When normX is 0.5, the bar is horizontal and appears only if normY is 0
                        // or 1, so (0.5, 0.5) draws nothing. Otherwise normX is 0 or 1 and the bar
                        // is vertical.
                        if (normX != 0.0f && normX != 1.0f) {
                            if ((normY == 0.0f || normY == 1.0f) &&
                                right - left > 4 * handleSize
                            ) {
                                D0.k(
                                    drawScope, handleColor,
                                    L5.k0_2.a(anchorX - handleSize, anchorY),
                                    L5.k0_2.a(anchorX + handleSize, anchorY),
                                    handleStroke, 1, 0, 480
                                )
                            }
                        } else if (bottom - top > 4 * handleSize) {
                            D0.k(
                                drawScope, handleColor,
                                L5.k0_2.a(anchorX, anchorY - handleSize),
                                L5.k0_2.a(anchorX, anchorY + handleSize),
                                handleStroke, 1, 0, 480
                            )
                        }
                    } else {
                        D0.h(
                            drawScope, handleColor,
                            handleSize, L5.k0_2.a(anchorX, anchorY), null, 0, 120
                        )
                    }
                }
                return
            }
        }
    }
}
