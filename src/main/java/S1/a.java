/*
 * Interface of two float-to-float mappings, each taking one value and returning one.
 */
package S1;

public interface a {
    float a(final float value);

    float b(final float value);
}
