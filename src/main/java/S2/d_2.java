/*
 * Wraps an int as a value type whose equality, hash code and text all come from that int, with
 * static helpers that compare or format raw ints without creating a wrapper.
 */
package S2;

public final class d_2 {
    public final int a;

    public d_2(final int value) {
        this.a = value;
    }

    public static final boolean a(final int first, final int second) {
        return first == second;
    }

    /**
     * For example, 1 gives ContentScale(value=1).
     */
    public static String b(final int value) {
        return "ContentScale(value=" + value + ")";
    }

    @Override
    public final boolean equals(final Object o) {
        if (o instanceof d_2 && this.a == ((d_2)o).a) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.a;
    }

    @Override
    public final String toString() {
        return b(this.a);
    }
}
