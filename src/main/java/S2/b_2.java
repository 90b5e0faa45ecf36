/*
 * Wraps an int as a value type whose equality, hash code and text all come from that int, with
 * static helpers that compare or format raw ints without creating a wrapper.
 */
package S2;

public final class b_2 {
    public final int a;

    public b_2(final int value) {
        this.a = value;
    }

    public static final b_2 a(final int value) {
        return new b_2(value);
    }

    public static final boolean b(final int first, final int second) {
        return first == second;
    }

    /**
     * For example, 7 gives Vertical(value=7).
     */
    public static String c(final int value) {
        return "Vertical(value=" + value + ")";
    }

    @Override
    public final boolean equals(final Object o) {
        // Equality also needs the same class, so an instance of a holding the same int is not
        // equal.
        if (o instanceof b_2 && this.a == ((b_2)o).a) {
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
