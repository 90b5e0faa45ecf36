/*
 * An exception with two constructors: one keeps a details value, the other a message and a cause.
 */
package functions.core

class FunctionsException : D.l_2 {
    /**
     * Stays null when the cause constructor is used.
     */
    var details: Any? = null

    constructor(message: String, code: FunctionsErrorCode, details: Any?) : super(message) {
        this.details = details
    }

    constructor(message: String?, code: FunctionsErrorCode, cause: Exception?) : super(message, cause)

    companion object {
        const val defaultFlags: Int = 0
    }
}
