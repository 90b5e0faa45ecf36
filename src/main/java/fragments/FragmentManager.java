/*
 * Runs passes over the fragments that b.m() returns, skipping null entries and forwarding each
 * call to the same-named method on the fragment's C, always with recursive set to true. The
 * boolean passes combine the children's answers: e stops at the first true, h asks every fragment
 * for which j holds, and b does the same while keeping the matching fragments in c for the next
 * pass. b, e, f and h return early while the field e is below 1.
 */
package fragments;

import D9.y_2;

import K2.e;
import K2.f_2;
import K2.g_2;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class FragmentManager {
    /**
     * Each pass calls m() on it afresh and casts the result to a list of e; null elements are
     * allowed and skipped.
     */
    public final y_2 b;
    public final ArrayList a;
    /**
     * Null until b() runs; b() then replaces it with that pass's matches, or with null when
     * nothing matched.
     */
    public ArrayList c;
    public final AtomicInteger d;
    /**
     * Set to -1 by the constructor and final; b, e, f and h do nothing while it is below 1.
     */
    public final int e;

    public FragmentManager() {
        ArrayList arrayList = new ArrayList();
        this.a = arrayList;
        this.b = new y_2(3, false);
        this.c = null;
        new g_2(0, this);
        this.d = new AtomicInteger();
        Collections.synchronizedMap(new HashMap());
        Collections.synchronizedMap(new HashMap());
        Collections.synchronizedMap(new HashMap());
        new W8.a(this);
        new CopyOnWriteArrayList();
        new f_2(this, 0);
        new f_2(this, 1);
        new f_2(this, 2);
        new f_2(this, 3);
        this.e = -1;
        new ArrayDeque();
        new D8.l_2(7, this);
    }

    /**
     * A null fragment counts as true, so only a non-null fragment whose H is false is left out.
     */
    public static boolean j(e fragment) {
        if (fragment != null) {
            return fragment.H;
        }
        return true;
    }

    /**
     * With recursive false the loop still walks the list but calls nothing.
     */
    public final void a(boolean recursive) {
        for (e fragment : (List<e>) this.b.m()) {
            if (fragment != null && recursive) {
                fragment.C.a(true);
            }
        }
    }

    public final boolean b() {
        if (this.e < 1) {
            return false;
        }
        // Created on the first match only, so a pass with no matches stores null in c rather than
        // an empty list.
        ArrayList list = null;
        boolean found = false;
        for (e fragment : (List<e>) this.b.m()) {
            if (fragment != null && j(fragment) && fragment.C.b()) {
                if (list == null) {
                    list = new ArrayList();
                }
                list.add(fragment);
                found = true;
            }
        }
        if (this.c != null) {
            for (int i = 0; i < this.c.size(); i++) {
                e fragment = (e) this.c.get(i);
                if (list == null || !list.contains(fragment)) {
                    // fragment dropped from the collected list
                    fragment.getClass();
                }
            }
        }
        this.c = list;
        return found;
    }

    public final void c(boolean recursive) {
        for (e fragment : (List<e>) this.b.m()) {
            if (fragment != null && recursive) {
                fragment.C.c(true);
            }
        }
    }

    /**
     * value is passed through unchanged; the child always receives recursive as true.
     */
    public final void d(boolean value, boolean recursive) {
        for (e fragment : (List<e>) this.b.m()) {
            if (fragment != null && recursive) {
                fragment.C.d(value, true);
            }
        }
    }

    public final boolean e() {
        if (this.e < 1) {
            return false;
        }
        for (e fragment : (List<e>) this.b.m()) {
            // Returns at the first child answering true, so later fragments are not asked.
            if (fragment != null && fragment.C.e()) {
                return true;
            }
        }
        return false;
    }

    public final void f() {
        if (this.e < 1) {
            return;
        }
        for (e fragment : (List<e>) this.b.m()) {
            if (fragment != null) {
                fragment.C.f();
            }
        }
    }

    public final void g(boolean value, boolean recursive) {
        for (e fragment : (List<e>) this.b.m()) {
            if (fragment != null && recursive) {
                fragment.C.g(value, true);
            }
        }
    }

    public final boolean h() {
        if (this.e < 1) {
            return false;
        }
        boolean found = false;
        for (e fragment : (List<e>) this.b.m()) {
            // No early exit: with three fragments where the first answers true, all three still
            // run h() and the result is true.
            if (fragment != null && j(fragment) && fragment.C.h()) {
                found = true;
            }
        }
        return found;
    }

    public final void i() {
        // Throws on every call, whatever the manager's state.
        throw new IllegalStateException("FragmentManager has not been attached to a host.");
    }

    @Override
    public final String toString() {
        // Produces the form FragmentManager{hex identity hash in null}}, for example
        // FragmentManager{1a2b in null}} when the identity hash is 0x1a2b.
        StringBuilder sb = new StringBuilder(128);
        sb.append("FragmentManager");
        sb.append("{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" in ");
        sb.append("null");
        sb.append("}}");
        return sb.toString();
    }
}
