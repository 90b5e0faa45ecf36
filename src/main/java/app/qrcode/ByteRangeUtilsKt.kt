/*
 * Helpers that compare two byte ranges and check an offset and count against a size.
 */
package app.qrcode

fun rangeEquals(offsetA: Int, offsetB: Int, byteCount: Int, a: ByteArray, b: ByteArray): Boolean {
    for (i in 0 until byteCount) {
        if (a[i + offsetA] != b[i + offsetB]) return false
    }
    return true
}

fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    // Infix or binds tighter than <, so a negative offset or count sets the sign bit; size 6,
    // offset 3, count 5 throws.
    if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount)
    }
}
