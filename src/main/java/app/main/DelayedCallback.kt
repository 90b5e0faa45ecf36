package app.main

import androidx.compose.ui.focus.FocusRequester as q_2
import androidx.compose.ui.platform.SoftwareKeyboardController as O0_2
import kotlinx.coroutines.delay

class DelayedCallback(
    private val controller: q_2,
    private val callback: O0_2?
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
