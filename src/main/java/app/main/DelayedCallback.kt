package app.main

import c1.q_2
import kotlinx.coroutines.delay
import x1.O0_2
import x1.m0_2

class DelayedCallback(
    private val controller: q_2,
    private val callback: O0_2?
) {
    suspend fun run() {
        controller.b()
        // The callback runs only after controller.b() and this 150 ms pause.
        delay(150L)
        if (callback != null) {
            (callback as m0_2).b()
            return
        }
    }
}
