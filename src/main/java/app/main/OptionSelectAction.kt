/*
 * Runs one click action chosen by kind, and the five constructor fields have different types for
 * each kind. Kind 0 logs a create_button analytics event and starts creation, using clipboard text
 * for the clipboard type. Kinds 1 to 4 store the chosen option's index in a state holder, write
 * the option into the QRTemplate's options in place, and pass that same template to the
 * TemplateChangeAction.
 */
package app.main

import qrcode.actions.ContentType
import app.analytics2.FirebaseAnalyticsHolder
import android.os.Bundle
import common.launchCreate
import common.launchCreateWithText
import customize.TemplateChangeAction
import im.fdx.qrcode.ui.custom.EyeShapeType
import im.fdx.qrcode.ui.custom.QRTemplate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui2.ShapeItem
import dalvelor.ColorItem
import dalvelor.EyeShape
import dalvelor.PixelShape
import kotlin.enums.EnumEntries

class OptionSelectAction(
    private val value: Any,
    private val source: Any,
    private val template: Any,
    private val callback: Any,
    private val state: Any,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val analytics = FirebaseAnalyticsHolder.getAnalytics()
                val bundle = Bundle()
                val item = value as ShapeItem
                bundle.putString("value", item.type.name)
                analytics.logEvent("create_button", bundle)
                // For kind 0, callback is the activity, template is the coroutine scope and state
                // is the snackbar host.
                val activity = callback as c.k_2
                val type = item.type
                if (type == ContentType.CLIPBOARD) {
                    val text = (source as x1.h_2).a()?.A
                    // Null or empty clipboard text shows the paste failure snackbar instead of
                    // opening the creator. The snackbar runs in a launched coroutine because
                    // showSnackbarRoutine suspends.
                    if (text != null && text.length != 0) {
                        launchCreateWithText(activity, text, "CLIPBOARD")
                    } else {
                        (template as CoroutineScope).launch {
                            showSnackbarRoutine(state as I0.Y4_2, activity)
                        }
                    }
                } else {
                    launchCreate(activity, type.name)
                }
            }
            1 -> {
                val shape = source as ColorItem
                val list = value as List<ColorItem>
                val selected = state as L0.d0_2<Any?>
                // source must be an element of value. The body shape is then read back by that
                // index, so it is the first list entry equal to source.
                selected.value = list.indexOf(shape)
                val o = template as QRTemplate
                val options = o.options
                options.bodyShapeType = list[(selected.value as Number).toInt()]
                (callback as TemplateChangeAction).invoke(o)
            }
            2 -> {
                val shapeType = source as EyeShapeType
                (state as L0.h0_2).h((value as List<EyeShapeType>).indexOf(shapeType))
                val o = template as QRTemplate
                o.options.eyeShapeType = shapeType
                (callback as TemplateChangeAction).invoke(o)
            }
            3 -> {
                val eyeBallShape = source as PixelShape
                (state as L0.h0_2).h((value as EnumEntries<PixelShape>).indexOf(eyeBallShape))
                val o = template as QRTemplate
                // copy keeps the current eye frame and swaps only the eye ball, and the else
                // branch below does the reverse.
                o.options.eyeShapeType = o.options.eyeShapeType.copy(eyeBall = eyeBallShape)
                (callback as TemplateChangeAction).invoke(o)
            }
            else -> {
                val eyeShapeType = source as EyeShape
                (state as L0.h0_2).h((value as EnumEntries<EyeShape>).indexOf(eyeShapeType))
                val o = template as QRTemplate
                o.options.eyeShapeType = o.options.eyeShapeType.copy(eyeFrame = eyeShapeType)
                (callback as TemplateChangeAction).invoke(o)
            }
        }
    }
}
