/*
 * Packs several Compose callbacks into one class, with kind choosing how the three captured values
 * are cast and used. Callers build it through secondary constructors that reorder their arguments
 * into the primary kind, first, second, third layout. Each branch reads or writes MutableState
 * values it captured, and can also launch a coroutine, mutate a template or update a transform.
 * The kinds 0 and 6 and above run as disposable-effect bodies and return an object used as the
 * effect result.
 */
package capture

import android.view.View
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import common.ListItemType
import app.main.TitledItemContent
import app.qrcode.template.PickMediaInitCoroutine
import app.history.HistoryItem
import im.fdx.qrcode.ui.custom.QRTemplate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.qrcode.LibQrView
import transform.TransformMatrix

/**
 * One-argument callback; [kind] selects which of the captured states it works on.
 */
class ComposeLambda private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : (Any?) -> Any? {

    /**
     * Fixes kind to 4 and stores the template list, the current template and the dialog flag as
     * first, second and third.
     */
    constructor(
        templates: MutableState<*>,
        curTemplates: MutableState<*>,
        showDialog: MutableState<*>,
    ) : this(4, templates, curTemplates, showDialog)

    /**
     * Maps (second, third, first, kind) onto the primary order, so the MutableState argument
     * becomes first.
     */
    constructor(second: Any?, third: Any?, first: MutableState<*>, kind: Int) : this(kind, first, second, third)

    /**
     * Same target order as the previous constructor, but the argument order is (second, first,
     * third, kind), and first may be any type.
     */
    constructor(second: Any?, first: Any?, third: Any?, kind: Int) : this(kind, first, second, third)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (kind) {
            // Installs a fresh FrameCopyJob on the frame state and returns a CleanupTask bound to
            // that same state as the effect result.
            0 -> {
                o as DisposableEffectScope
                val frameState = second as FrameCopyState
                val composableBounds = first as MutableState<Any?>
                val view = third as View
                frameState.job = FrameCopyJob(composableBounds, view, frameState, null, 0)
                return CleanupTask(0, frameState)
            }
            1 -> {
                val scope = o as o0.g_2
                val list = second as List<*>
                val req = third as c1.q_2
                val state = first as MutableState<Any?>
                // The list size gives the item count passed with the built interval, so an empty
                // list registers no items.
                val size = list.size
                val contentType = ListItemType(0, list)
                val itemContent = TitledItemContent(list, req, state)
                val composable = T0.a(-632812321, itemContent, true)
                val interval = o0.e(null, contentType, composable)
                scope.b.b(size, interval)
                return Unit
            }
            2 -> {
                val template = o as QRTemplate
                val item = second as HistoryItem
                val theme = first as MutableState<Any?>
                val bitmapQR = third as MutableState<Any?>
                theme.value = template
                // Both states change together: the theme takes the chosen template and the QR
                // bitmap is re-rendered from the history item's content with it.
                bitmapQR.value = LibQrView.label(item.content, template)
                return Unit
            }
            3 -> {
                val granted = o as Boolean
                val scope = second as CoroutineScope
                val showDialog = first as MutableState<Any?>
                val pickMedia = third as d.k_2
                showDialog.value = false
                // The dialog closes whatever the answer, but media picking starts only when
                // permission was granted.
                if (granted) {
                    scope.launch(block = PickMediaInitCoroutine(pickMedia, null))
                }
                return Unit
            }
            4 -> {
                val index = o as Int
                val templates = first as State<*>
                val curTemplates = second as MutableState<Any?>
                val showDialog = third as MutableState<Any?>
                // The index must lie within the current template list, otherwise the lookup
                // throws; for example, index 2 needs at least three templates.
                curTemplates.value = (templates.value as List<*>)[index] as QRTemplate
                showDialog.value = true
                return Unit
            }
            5 -> {
                val value = o as TextFieldValue
                val qrTemplate = second as QRTemplate
                val onTemplateChange = third as (QRTemplate) -> Unit
                val text = first as MutableState<Any?>
                text.value = value
                // The template is changed in place and the same instance is passed on, so the
                // callback sees the new display text on the object it may already hold.
                qrTemplate.options.textDisplay = value.text
                onTemplateChange(qrTemplate)
                return Unit
            }
            else -> {
                o as DisposableEffectScope
                val mat = second as TransformMatrix
                val local = first as d1.d_2
                val outer = third as d1.d_2
                // Combines the matrix's current value with local through e1.K.d, then updates the
                // matrix with that result and outer.
                mat.update(e1.K.d(mat.current(), local), outer)
                return e0.w0_2(2)
            }
        }
    }
}
