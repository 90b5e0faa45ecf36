/*
 * Re-invokes one of two composables with captured arguments when Compose calls it with a composer
 * and change flags. Kind 0 renders ScreenshotBox, and any other kind renders TemplateSelector.
 */
package capture

import androidx.compose.runtime.Composer
import im.fdx.qrcode.ui.custom.QRTemplate
import screenshot.ScreenshotBox
import templates.TemplateSelector

/**
 * Two-argument (composer, changed) callback that re-runs a composable with
 * its captured arguments; [kind] selects the composable.
 */
class ContentLambda(
    private val changed: Int,
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : (Any?, Any?) -> Any? {

    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as Composer
        // The second argument is only checked to be an Int; the captured changed value is what
        // gets passed on.
        o1 as Int
        when (kind) {
            0 -> {
                val screenshotState = second as FrameCopyState
                val content = third as T0.a
                // Setting bit 0 of changed means a value of 6 becomes 7 before L0.e.a0 receives
                // it.
                ScreenshotBox(first as X0.q_2, screenshotState, content, composer, L0.e.a0(changed or 1))
                return Unit
            }
            else -> {
                val onSelect = first as ComposeLambda
                val initTemplate = second as QRTemplate
                val datas = third as List<*>
                TemplateSelector(onSelect, initTemplate, datas, composer, L0.e.a0(changed or 1))
                return Unit
            }
        }
    }
}
