/*
 * Wraps an int as a value type whose equality, hash code and text all come from that int, with
 * static helpers that compare or format raw ints without creating a wrapper.
 */
package S2;

public final class a {
    public final int a;

    public a(final int value) {
        this.a = value;
    }

    public static final a a(final int value) {
        return new a(value);
    }

    public static final boolean b(final int first, final int second) {
        return first == second;
    }

    /**
     * For example, 3 gives Horizontal(value=3).
     */
    public static String c(final int value) {
        return "Horizontal(value=" + value + ")";
    }

    @Override
    public final boolean equals(final Object o) {
        // Equality also needs the same class, so a b_2 holding the same int is not equal.
        if (o instanceof a && this.a == ((a)o).a) {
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
        return c(this.a);
    }
}
