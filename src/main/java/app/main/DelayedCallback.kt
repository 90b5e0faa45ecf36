package app.main

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

class DelayedCallback(
    private val controller: FocusRequester,
    private val callback: SoftwareKeyboardController?
) {
    suspend fun run() {
        controller.requestFocus()
        // The callback runs only after the focus request and this 150 ms pause.
        delay(150L)
        if (callback != null) {
            callback.show()
            return
        }
    }
}
