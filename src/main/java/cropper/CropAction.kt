/*
 * Runs zero-argument actions chosen by kind, each reading the owner and arg captured at
 * construction. These set the crop shape on the crop state, pass a history item to a callback,
 * navigate to a destination's route, or open the customize screen. Others handle the camera
 * permission, draw a drawable on a canvas, or by default compute a rectangle from the crop state's
 * transform. Only the default branch returns a value, and the others return Unit.
 */
package cropper

import L5.P7
import L5.o6_2
import M5.E3_2
import M5.g4_2
import actions.NavigateOptions
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.Settings
import e1.K
import app.history.HistoryItem
import im.fdx.qrcode.pages.custom.CustomizeActivity
import navigation.Destination

class CropAction(
    val owner: Any?,
    val kind: Int,
    val arg: Any?,
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val cropShape = arg as u9.f_2
                (owner as u9.i_2).h.value = cropShape
            }
            1 -> {
                val onItem = owner as (HistoryItem) -> Unit
                val key = arg as HistoryItem
                onItem.invoke(key)
            }
            2 -> {
                val navController = owner as e3.z_2
                val result = arg as Destination
                navController.k(result.route, NavigateOptions(navController, 1))
            }
            3 -> {
                val context: Context = owner as c.k_2
                val item = arg as HistoryItem
                S6.a.a().a("result_customize_button", null)
                val intent = Intent(context, CustomizeActivity::class.java)
                // The history item is attached to the intent under the key history_item.
                intent.putExtras(o6_2.a("history_item" to item))
                context.startActivity(intent)
            }
            4 -> {
                val result = owner as V4.a
                val context: Context = arg as c.k_2
                // When g4_2.b is true for the permission status, the app details settings page
                // opens instead of a new request. Otherwise the camera permission is requested,
                // and a null launcher throws IllegalStateException.
                if (g4_2.b(result.c.value as V4.f_2)) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", "im.fdx.qrcode", null)
                    intent.setData(uri)
                    context.startActivity(intent)
                } else {
                    result.d?.b("android.permission.CAMERA") ?: throw IllegalStateException("ActivityResultLauncher cannot be null")
                }
            }
            5 -> {
                val drawable = owner as Drawable
                val canvas = arg as Canvas
                drawable.draw(canvas)
            }
            else -> {
                val state = owner as u9.i_2
                val source = arg as v9.c_2
                val transform = state.b()
                val imageRect = source.b
                // P7.b combines the transform with the image rectangle, and K.d applies the result
                // to E3_2.a's integer edges converted to floats. That rectangle is returned
                // instead of Unit.
                val matrix = P7.b(transform, imageRect)
                val baseOffset = E3_2.a(0L, imageRect)
                val zoom = K.d(
                    matrix,
                    d1.d_2(
                        baseOffset.a.toFloat(),
                        baseOffset.b.toFloat(),
                        baseOffset.c.toFloat(),
                        baseOffset.d.toFloat()
                    )
                )
                return zoom
            }
        }
        return Unit
    }

}
