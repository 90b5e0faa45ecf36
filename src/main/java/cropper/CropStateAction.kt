/*
 * Runs crop-state actions by kind. Kind 0 and any unknown kind call state.a(false), kind 2 calls
 * state.a(true), and kind 1 rebuilds a rectangle through P7.b and K.d and writes several state
 * fields from values the state already holds.
 */
package cropper

import L5.P7
import e1.K

class CropStateAction(
    val state: u9.i_2,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> state.a(false)
            1 -> {
                val initialCrop = state.a
                val currentTransform = state.b()
                val imageRect = state.k.b
                val inverse = P7.b(currentTransform, imageRect)
                K.b(inverse)
                val finalCropRect = K.d(P7.b(initialCrop, imageRect), K.d(inverse, state.c()))

                state.f.value = finalCropRect
                state.d.value = initialCrop
                state.h.value = state.b
                state.f.value = state.e_2
                state.i.value = state.c
            }
            2 -> state.a(true)
            else -> state.a(false)
        }
    }
}
