/*
 * Each time owner reaches CREATED, repeatOnLifecycle starts a DelayedCallback run that requests
 * focus and later shows the keyboard; the run is cancelled if the lifecycle drops below CREATED.
 */
package app.main

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class LifecycleWaiter(
    private val owner: LifecycleOwner,
    private val controller: FocusRequester,
    private val callback: SoftwareKeyboardController?
) {
    suspend fun run() {
        owner.repeatOnLifecycle(Lifecycle.State.CREATED) { DelayedCallback(controller, callback).run() }
    }
}
