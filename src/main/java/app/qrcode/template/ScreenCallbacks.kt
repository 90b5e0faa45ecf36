/*
 * Packs many screen callbacks into one (Any?) -> Unit. The constructors place their arguments into
 * four untyped slots, and invoke casts those slots and the incoming value according to kind. Kinds
 * 0, 2 and 3 handle a permission answer by clearing a boolean state and launching a coroutine only
 * if it was granted. Kind 1 fills a lazy grid, kinds 4 and 5 pick a template from one of two
 * lists, and kind 6 and the default scan a picked image. Because each slot means something
 * different per kind, the constructor, the argument order and kind must agree.
 */
package app.qrcode.template

import android.content.Context
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ClipboardManager
import app.main.PickerContentLambda
import app.flashlight.ui.ClipboardToastAction
import app.scan.GalleryScanner
import app.screenshot.ScreenshotState
import app.style.TemplateStyle
import im.fdx.qrcode.ui.custom.QRTemplate
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Callbacks used by several screens; [kind] selects which one runs.
 */
internal class ScreenCallbacks private constructor(
    private val kind: Int,
    private val delegate: Any?,
    private val launcher: Any?,
    private val scope: Any?,
    private val extra: Any?,
) : (Any?) -> Unit {
    /**
     * Always builds kind 7, which falls to the else branch, with the activity in delegate, the
     * clipboard in launcher, the scope in scope and the snackbar host in extra.
     */
    constructor(
        activity: ComponentActivity,
        clipboardManager: ClipboardManager,
        scope: CoroutineScope,
        snackhost: SnackbarHostState,
    ) : this(7, activity, clipboardManager, scope, snackhost)

    /**
     * Kotlin picks this overload over the next one whenever the fourth argument is statically a
     * MutableState, because it is more specific. The fourth argument then lands in delegate and
     * the second in launcher, the reverse of the next constructor.
     */
    constructor(
        scope: Any?,
        launcher: Any?,
        extra: Any?,
        delegate: MutableState<*>,
        kind: Int,
    ) : this(kind, delegate, launcher, scope, extra)

    constructor(
        scope: Any?,
        delegate: Any?,
        launcher: Any?,
        extra: Any?,
        kind: Int,
    ) : this(kind, delegate, launcher, scope, extra)

    /**
     * A slot cast that does not fit the kind throws ClassCastException. The generic casts are
     * unchecked, so a wrong element type fails only when an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val granted = value as Boolean
                val scope = scope as CoroutineScope
                val screenshotState = launcher as ScreenshotState
                val context = extra as Context
                (delegate as MutableState<Boolean>).value = false
                // The flag is cleared before the check, so it resets on denial as well as on
                // grant, and only a grant launches the block in the given scope.
                if (granted) {
                    scope.launch(block = ComposeLambda(screenshotState, context, null))
                }
            }

            1 -> {
                val gridScope = value as LazyGridScope
                val datas = scope as List<QRTemplate>
                val indexState = delegate as MutableState<Int>
                val template = launcher as QRTemplate
                val renderer = extra as QrBitmapRenderer
                val styles = TemplateStyle.values().toList()
                val itemContent = PickerContentLambda(styles, datas, indexState, template, renderer, 1)
                // Creates one grid cell per TemplateStyle entry, however many templates datas
                // holds, and each cell renders through PickerContentLambda in mode 1.
                gridScope.items(styles.size) { index -> itemContent.Content(index) }
            }

            2 -> {
                val granted = value as Boolean
                val scope = scope as CoroutineScope
                val pickMedia = launcher as ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>
                val isFg = extra as MutableState<Boolean>
                (delegate as MutableState<Boolean>).value = false
                if (granted) {
                    scope.launch(block = FgBgLoadCoroutine(pickMedia, isFg, null))
                }
            }

            3 -> {
                val granted = value as Boolean
                val scope = scope as CoroutineScope
                val context = extra as Context
                (delegate as MutableState<Boolean>).value = false
                if (granted) {
                    // The template to save comes from the launcher slot.
                    scope.launch(block = SaveTemplateCoroutine(launcher as QRTemplate, context, null))
                }
            }

            4 -> {
                val index = value as Int
                val onTemplateChange = scope as (QRTemplate) -> Unit
                val indexMy = launcher as MutableIntState
                val selectedIndex = extra as MutableIntState
                val templates = delegate as State<List<QRTemplate>>
                // Picking from this list sets the other index to -1, so only one of the two
                // indices points at a template afterwards. For example, tapping index 2 gives
                // indexMy = 2 and selectedIndex = -1.
                indexMy.intValue = index
                selectedIndex.intValue = -1
                // The list is read through State at call time, and an index outside it throws
                // IndexOutOfBoundsException.
                val template = templates.value[index]
                val calendar = Calendar.getInstance()
                // The callback receives a copy with isDefault false and the current time as
                // createTime.
                onTemplateChange(template.copy(isDefault = false, createTime = calendar))
            }

            5 -> {
                val index = value as Int
                val onTemplateChange = scope as (QRTemplate) -> Unit
                // Unlike kind 4, datas is a plain list fixed when this callback was built, so it
                // does not follow later changes.
                val datas = delegate as List<QRTemplate>
                val selectedIndex = launcher as MutableIntState
                val indexMy = extra as MutableIntState
                // This mirrors kind 4 with the roles swapped: selectedIndex takes the tapped index
                // and indexMy becomes -1.
                selectedIndex.intValue = index
                indexMy.intValue = -1
                val template = datas[index]
                val calendar = Calendar.getInstance()
                onTemplateChange(template.copy(isDefault = false, createTime = calendar))
            }

            6 -> {
                // In this kind the scope slot holds the activity. A null uri, as when the picker
                // is cancelled, does nothing.
                val uri = value as Uri?
                val activity = scope as ComponentActivity
                val clipboardManager = launcher as ClipboardManager
                val errLocalNoCode = extra as String
                val shouldCallback = delegate as MutableState<Boolean>
                if (uri != null) {
                    // Mode 1 of ClipboardToastAction takes the error text and shouldCallback
                    // instead of a scope and a snackbar host.
                    val callback = ClipboardToastAction(activity, clipboardManager, errLocalNoCode, shouldCallback, 1)
                    GalleryScanner.scan(activity, uri, callback)
                }
            }

            else -> {
                // The slots are used differently from kind 6: delegate holds the activity and
                // scope holds the coroutine scope, matching the first constructor.
                val uri = value as Uri?
                val activity = delegate as ComponentActivity
                val clipboardManager = launcher as ClipboardManager
                val scope = scope as CoroutineScope
                val snackhost = extra as SnackbarHostState
                if (uri != null) {
                    val callback = ClipboardToastAction(activity, clipboardManager, scope, snackhost, 0)
                    GalleryScanner.scan(activity, uri, callback)
                }
            }
        }
    }
}
