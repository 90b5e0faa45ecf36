package app.crop.ui

/** Hands a finished job's cause (null when it completed normally) to [callback]. */
class JobCompletionHandler(val kind: Int, val callback: Function1<*, *>) : (Throwable?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(cause: Throwable?) {
        (callback as (Throwable?) -> Any?)(cause)
    }
}
