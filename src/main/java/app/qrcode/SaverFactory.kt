/*
 * Builds a K3.e from save wrapped in F1.b_2, the number 11 and restore.
 */
package app.qrcode

object SaverFactory {
    @JvmStatic
    fun createSaver(save: (Any?, Any?) -> Any?, restore: (Any?) -> Any?): K3.e {
        val wrappedSave = F1.b_2(save)
        val defaultSaver = U0.o_2.a
        return K3.e(wrappedSave, 11, restore)
    }
}
