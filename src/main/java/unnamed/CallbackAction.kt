package unnamed

/** Runs the wrapped callback; only the last kind tolerates a missing callback. */
class CallbackAction(callback: (() -> Any?)?, kind: Int) : () -> Unit {
    @JvmField
    val kind: Int = kind

    @JvmField
    val callback: (() -> Any?)? = callback

    override fun invoke() {
        when (kind) {
            // Kinds 0 through 8 require a callback and throw when it is null.
            0, 1, 2, 3, 4, 5, 6, 7, 8 -> callback!!.invoke()
            else -> callback?.invoke()
        }
    }
}
