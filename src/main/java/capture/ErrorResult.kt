package capture

/**
 * A failed screenshot.
 * @param exception The exception that caused the failure.
 */
public data class ErrorResult(
    val exception: Exception,
) : ImageResult() {

    /**
     * Prints as Error(...) instead of the data-class default ErrorResult(...).
     */
    override fun toString(): String = "Error(exception=$exception)"
}
