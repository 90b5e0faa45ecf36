/*
 * Runs one-argument callbacks, with the branch chosen by the kind code given at construction. Each
 * branch casts the stored arg and the call's argument to the types it expects, so a mismatched
 * pairing fails with a ClassCastException. The branches build offsets from animated or state
 * values, fill a lazy list with one item per GridEntry value, and open the add-to-image screen for
 * a gallery image. Others return a held view or pass scanned barcodes to callbacks, and the
 * default fits a proposed crop rectangle into the crop state's bounds and stores it.
 */
package cropper

import L5.n0_2
import M5.D3_2
import M5.F_2
import M5.t4_2
import M5.y4_2
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import e0.H_2
import grid.GridEntry
import gridui.GridEntryContent
import im.fdx.qrcode.pages.custom.AddToImageActivity
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sqrt
import lambdas.IndexedLambda
import shared.PendingImage

/**
 * The result of invoke is the chosen branch's last expression, which is Unit for the branches that
 * only act.
 */
class ActionDispatcher(val kind: Int, val arg: Any?) : (Any?) -> Any {
    override fun invoke(arg1: Any?): Any = when (kind) {
        // The receiver is cast only as a type check. The horizontal part is the animation's
        // current value, rounded to the nearest integer, so 12.5f gives 13 and 12.4f gives 12, and
        // the vertical part is 0.
        0 -> (arg1 as R1.b_2).let { _ ->
            val offsetX = arg as Animatable<Float, AnimationVector1D>
            D3_2.a(offsetX.value.roundToInt(), 0)
        }

        1 -> (arg1 as p0.h_2).let { listScope ->
            val activity = arg as c.k_2
            // The same array supplies the item count and is passed to both the index lambda and
            // the item content, so all three see one order.
            val pages = GridEntry.values()
            listScope.n(
                pages.size,
                null,
                null,
                IndexedLambda(21, pages),
                T0.a(407562193, GridEntryContent(pages, activity), true)
            )
        }

        2 -> (arg1 as Uri?).let { uri ->
            val context = arg as Context
            // unused debug text
            val msg = "fromGallery: $uri"
            // A null Uri ends the branch with no effect, and so does a null result from t4_2.a.
            if (uri != null) {
                val bitmap = t4_2.a(context, uri)
                if (bitmap != null) {
                    // The intent carries no extras, so the image travels only through the shared
                    // PendingImage holder, which is set before the activity starts.
                    PendingImage.bitmap.value = bitmap
                    val intent = Intent(context, AddToImageActivity::class.java)
                    context.startActivity(intent)
                }
            }
        }

        3 -> (arg1 as R1.b_2).let { _ ->
            val offset = arg as H_2
            // Only the vertical part comes from the state, and toInt truncates toward zero, so 7.9
            // gives 7 and -7.9 gives -7.
            D3_2.a(0, (offset.H.value as Number).toInt())
        }

        4 -> (arg1 as Context).let { _ ->
            val previewView = arg as V.l_2
            // The context argument is ignored, and the same captured object is returned on every
            // call.
            previewView
        }

        5 -> (arg1 as List<Z8.a>?).let { barcodes ->
            val callback = arg as (Z8.a) -> Unit
            if (barcodes != null) {
                // unused debug text
                barcodes.forEach { val msg = "barcode:" + it.a.n() }
                // Only the first barcode is considered, and only when its w() is non-null. A null
                // or empty list calls nothing.
                if (barcodes.isNotEmpty()) {
                    val first = barcodes[0]
                    if (first.a.w() != null) {
                        callback.invoke(first)
                    }
                }
            }
        }

        6 -> (arg1 as List<Z8.a>?).let { barcodes ->
            val callback = arg as (String, Int, Int) -> Unit
            if (barcodes != null) {
                // unused debug text
                barcodes.forEach { val msg = "barcode:" + it.a.n() }
                // Unlike the branch above, an empty list still reports, as an empty string with -1
                // twice, and a null w() becomes an empty string. A null list still reports
                // nothing.
                if (barcodes.isNotEmpty()) {
                    val first = barcodes[0]
                    callback.invoke(
                        first.a.w() ?: "",
                        first.a(),
                        first.a.A()
                    )
                } else {
                    callback.invoke("", -1, -1)
                }
            }
        }

        else -> (arg1 as d1.d_2).let { newRect ->
            val state = arg as u9.i_2
            val oldRect = state.c()
            val bounds = state.g.value as d1.d_2
            val autoZoom = state.i.value as Boolean

            // size unchanged: only move the rect back into the bounds
            if (abs(newRect.f() - oldRect.f()) <= 1f / 4096 &&
                abs(newRect.c() - oldRect.c()) <= 1f / 4096
            ) {
                // When f() and c() each differ from the current rectangle's by at most 1/4096
                // (about 0.000244), for example 100 against 100.0002, the rectangle is passed with
                // the bounds through F_2.h and stored. The early return then skips the resize
                // logic below.
                state.f.value = F_2.h(newRect, bounds)
                return@let
            }

            val boundsTop = bounds.b
            val boundsLeft = bounds.a
            val boundsBottom = bounds.d
            val boundsRight = bounds.c
            var cropRect: d1.d_2

            if (autoZoom) {
                val targetSize = newRect.d()
                val srcSize = oldRect.d()
                val area = d1.f_2.b(targetSize) * d1.f_2.d(targetSize)
                // The two components multiply back to the area of newRect's size while keeping the
                // old size's ratio. For example, a target with 200 and 50 gives area 10000, and an
                // old size with 200 and 100 yields about 70.7 and 141.4.
                val zoomSize = n0_2.a(
                    sqrt(d1.f_2.d(srcSize) * area / d1.f_2.b(srcSize)),
                    sqrt(d1.f_2.b(srcSize) * area / d1.f_2.d(srcSize))
                )
                cropRect = F_2.l(newRect, oldRect, zoomSize)

                val left = cropRect.a
                val right = cropRect.c
                val width = right - left
                // Each ratio divides the distance from a crop edge to the opposite bounds edge by
                // the crop's width or height. With left 0, right 120 and bounds right 100, this
                // gives 100/120, about 0.833, and a minimum below 1 shrinks the crop by that
                // factor.
                var minZoom = (boundsRight - left) / width
                val top = cropRect.b
                val bottom = cropRect.d
                val height = bottom - top

                val zoomArray = floatArrayOf(
                    (boundsBottom - top) / height,
                    (right - boundsLeft) / width,
                    (bottom - boundsTop) / height
                )
                for (zoom in zoomArray) {
                    minZoom = minOf(minZoom, zoom)
                }
                // Written as a negation, the test also sends NaN into the scaling step. NaN
                // appears when a zero width or height meets a zero distance.
                if (!(minZoom >= 1f)) {
                    cropRect = F_2.l(cropRect, oldRect, d1.f_2.f(minZoom, cropRect.d()))
                }
            } else {
                // Each edge of the new rectangle is paired with the matching bounds edge, using
                // y4_2.a for left and top and y4_2.c for right and bottom.
                cropRect = d1.d_2(
                    y4_2.a(newRect.a, boundsLeft),
                    y4_2.a(newRect.b, boundsTop),
                    y4_2.c(newRect.c, boundsRight),
                    y4_2.c(newRect.d, boundsBottom)
                )
            }

            if (cropRect.h()) {
                val scaleSize = n0_2.a(1f, 1f)
                val scaledRect = F_2.l(cropRect, oldRect, scaleSize)
                cropRect = F_2.h(scaledRect, bounds)
            }

            // Every path through this branch ends by writing state.f, either here or in the early
            // return.
            state.f.value = cropRect
        }
    }
}
