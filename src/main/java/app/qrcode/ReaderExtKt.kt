/*
 * Reads a BufferedReader to its end into one String, chunk by chunk.
 */
package app.qrcode

import java.io.BufferedReader
import java.io.IOException
import java.io.StringWriter

@Throws(IOException::class)
fun BufferedReader.readText(): String {
    val writer = StringWriter()
    val buffer = CharArray(DEFAULT_BUFFER_SIZE)
    var len = read(buffer)
    // read returns -1 at end of stream, which ends the loop.
    while (len >= 0) {
        writer.write(buffer, 0, len)
        len = read(buffer)
    }
    return writer.toString()
}
