/*
 * A modifier element with no state: b passes the given value and this element to the operation, c
 * applies the predicate to this element, and e combines it with another modifier through B0.g_2.c.
 */
package S2;

import L2.l_2;
import L2.m_2;

import N2.p0_2;

import Sa.k_2;
import Sa.n_2;

public final class f_2 implements l_2 {
    @Override
    public final Object b(final Object o, final n_2 operation) {
        return operation.invoke(o, this);
    }

    @Override
    public final boolean c(final k_2 predicate) {
        return (Boolean)predicate.invoke(this);
    }

    @Override
    public final boolean d() {
        // Returns true whatever p0_2.B does with this element.
        p0_2.B.invoke(this);
        return true;
    }

    @Override
    public final m_2 e(final m_2 other) {
        return B0.g_2.c(this, other);
    }
}
