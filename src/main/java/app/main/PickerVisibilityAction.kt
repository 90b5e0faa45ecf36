package app.main

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class PickerVisibilityAction(
    val firstState: MutableState<Any?>,
    val secondState: MutableState<Any?>,
    val variant: Int
) : Function0<Unit> {

    // variant selects which of the merged click handlers runs
    override fun invoke() {
        // Variants 0 and 1 both clear the first flag and set the second, and 2 and 3 set both. Any
        // value above 4 sets only the first.
        when (variant) {
            0 -> {
                firstState.value = false
                secondState.value = true
            }
            1 -> {
                firstState.value = false
                secondState.value = true
            }
            2 -> {
                firstState.value = true
                secondState.value = true
            }
            3 -> {
                firstState.value = true
                secondState.value = true
            }
            4 -> {
                // Here secondState must accept a TextFieldValue, not a Boolean like the other branches.
                firstState.value = false
                // resets the search text
                secondState.value = TextFieldValue()
            }
            else -> {
                firstState.value = true
                secondState.value = false
            }
        }
    }
}
