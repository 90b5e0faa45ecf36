/*
 * Turns a boolean toggle into a coroutine launched in the given scope. Mode 0 runs the eye-frame
 * custom-color routine, and any other mode runs EyeBallColorEffect. Both receive the value,
 * template, change callback and the two shared flag states.
 */
package app.qrcode.template

import androidx.compose.runtime.MutableState
import app.qrcode.template.EyeBallColorEffect
import im.fdx.qrcode.ui.custom.QRTemplate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ColorToggleHandler(
    private val mode: Int,
    private val colorFrameState: MutableState<Boolean>,
    private val colorBallState: MutableState<Boolean>,
    private val onChanged: TemplateLambda,
    private val template: QRTemplate,
    private val scope: CoroutineScope
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Each call launches a new coroutine and returns at once, so rapid toggles can run at the
        // same time.
        when (mode) {
            0 -> scope.launch {
                EyeFrameCustomColorCoroutine(value, template, onChanged, colorFrameState, colorBallState)
            }
            else -> scope.launch {
                // EyeBallColorEffect is constructed and then invoked with the launched coroutine's
                // scope.
                EyeBallColorEffect(value, template, onChanged, colorFrameState, colorBallState)(this)
            }
        }
    }
}
