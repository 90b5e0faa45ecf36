/*
 * Returns progress.value as a Float; every kind takes the same path, so kind never changes the
 * result.
 */
package cropper

class ProgressSupplier(
    val progress: g4.i_2,
    val kind: Int,
) : () -> Float {

    override fun invoke(): Float {
        return when (kind) {
            0 -> (progress.value as Number).toFloat()
            1 -> (progress.value as Number).toFloat()
            2 -> (progress.value as Number).toFloat()
            else -> (progress.value as Number).toFloat()
        }
    }

}
