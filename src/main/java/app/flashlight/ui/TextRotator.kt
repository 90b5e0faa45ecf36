package app.flashlight.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

 /**
  * Cycles through the words forever after an initial 9-second wait.
  */
 suspend fun TextRotator(words: List<String>, textState: MutableState<String>) {
    delay(6000)
    delay(3000)
    var i = 0
    while (true) {
        // The modulo wraps the index; an empty list makes it throw ArithmeticException.
        textState.value = words[i % words.size]
        i++
        delay(3000) // Display each word for 3 seconds
    }
}
