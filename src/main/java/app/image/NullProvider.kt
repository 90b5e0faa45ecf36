/*
 * Holds a shared lambda that takes no arguments and returns null.
 */
package app.image

private object NullProvider {
    val Null = { null }
}
