/*
 * Factory interface that builds a g_2 from the given data and Y3.l_2 options.
 */
package S3;

public interface f_2 {
    g_2 a(final Object data, final Y3.l_2 options);
}
