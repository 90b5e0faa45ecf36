/*
 * Forwards to M5.o_2.b with the stored cropper, flag and defaults, sets bit 1 on changed, and
 * ignores the flags argument.
 */
package cropper

class ImageCropperContent(
    val imageCropper: u9.r_2,
    val darkMode: Boolean,
    val changed: Int,
    val defaults: Int,
) : (L0.q_2, Int) -> Unit {

    override fun invoke(composer: L0.q_2, flags: Int) {
        M5.o_2.b(imageCropper, darkMode, composer, L0.e.a0(changed or 1), defaults)
    }
}
