/*
 * Wraps one of two template actions as a no-argument callback. Kind 0 clears the loading flag and
 * saves the template on the IO dispatcher. Kind 1 logs a "create_result_widget" analytics event
 * and runs pinWidgetCoroutine in the caller's scope, leaving the loading state to that coroutine.
 * The two public constructors take the same parameters, and only their order picks the kind.
 */
package app.qrcode.template

import app.analytics2.FirebaseAnalyticsHolder
import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.MutableState
import im.fdx.qrcode.ui.custom.QRTemplate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import result.pinWidgetCoroutine

class TemplateAction private constructor(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val context: Context,
    private val loading: MutableState<Boolean>,
    private val templates: MutableState<QRTemplate>
) : () -> Unit {

    /**
     * With loading before context, this constructor selects kind 0, the save path.
     */
    constructor(
        scope: CoroutineScope,
        loading: MutableState<Boolean>,
        context: Context,
        templates: MutableState<QRTemplate>
    ) : this(0, scope, context, loading, templates)

    /**
     * With context before loading, this constructor selects kind 1, the widget path.
     */
    constructor(
        scope: CoroutineScope,
        context: Context,
        loading: MutableState<Boolean>,
        templates: MutableState<QRTemplate>
    ) : this(1, scope, context, loading, templates)

    override fun invoke() {
        if (kind == 0) {
            loading.value = false
            scope.launch(Dispatchers.IO) {
                loadTemplatesCoroutine(context, templates)
            }
        } else {
            FirebaseAnalyticsHolder.getInstance().logEvent("create_result_widget", Bundle())
            scope.launch {
                pinWidgetCoroutine(context, loading, templates)
            }
        }
    }
}
