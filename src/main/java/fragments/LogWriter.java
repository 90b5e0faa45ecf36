/*
 * Buffers characters written through the Writer API and sends each completed line to Android's
 * debug log under the tag in A; flush and close send any partial line.
 */
package fragments;

import android.util.Log;

import java.io.Writer;

public final class LogWriter extends Writer {

    public final StringBuilder B = new StringBuilder(128);

    public final String A = "FragmentManager";

    public final void d() {
        StringBuilder sb = this.B;
        if (sb.length() > 0) {
            Log.d(this.A, sb.toString());
            sb.delete(0, sb.length());
        }
    }

    @Override // java.io.Writer, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        d();
    }

    @Override // java.io.Writer, java.io.Flushable
    public final void flush() {
        d();
    }

    @Override // java.io.Writer
    public final void write(char[] chars, int offset, int length) {
        // A newline is never buffered, and d skips an empty buffer, so blank lines produce no log
        // entry.
        for (int index = 0; index < length; index++) {
            char c = chars[offset + index];
            if (c == '\n') {
                d();
            } else {
                this.B.append(c);
            }
        }
    }
}
