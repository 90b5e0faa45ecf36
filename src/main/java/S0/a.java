/*
 * Mutable integer counter with value equality: two instances are equal when their counts match,
 * and the hash code is the count itself.
 */
package S0;

public final class a {
    public int a;

    @Override
    public final boolean equals(final Object o) {
        return o == this || (o instanceof a && this.a == ((a)o).a);
    }

    @Override
    public final int hashCode() {
        return this.a;
    }

    @Override
    public final String toString() {
        return "DeltaCounter(count=" + this.a + ')';
    }
}
