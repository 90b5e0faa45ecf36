/*
 * Single-method interface whose a takes a continuation and returns a result object.
 */
package S3;

public interface g_2 {
    Object a(final Ja.d_2 continuation);
}
