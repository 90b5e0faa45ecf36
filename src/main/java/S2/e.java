/*
 * A box node that holds a modifier, a content alignment and an inherited child list. a() makes a
 * new box, copies the modifier and alignment references into it, and fills its child list with
 * each child's own a() result, in the original order.
 */
package S2;

import Ga.r_2;

import L2.h_2;
import L2.j;
import L2.k_2;
import L2.m_2;

import java.util.ArrayList;
import java.util.Iterator;

public final class e extends j
{
    public m_2 d = k_2.a;
    public c_2 e = c_2.c;
    
    public e() {
        super(0, 3);
    }
    
    @Override
    public final h_2 a() {
        final e copy = new e();
        copy.d = this.d;
        copy.e = this.e;
        final ArrayList children = copy.c;
        final ArrayList sourceChildren = this.c;
        // The new list is sized from the source children before the loop, using r_2.o with 10 as
        // its second argument.
        final ArrayList<Object> list = new ArrayList<Object>(r_2.o(sourceChildren, 10));
        final Iterator iterator = sourceChildren.iterator();
        while (iterator.hasNext()) {
            list.add(((h_2)iterator.next()).a());
        }
        // All child copies are collected first and then appended in one step, so the source list
        // itself is never modified.
        children.addAll(list);
        return copy;
    }
    
    @Override
    public final m_2 b() {
        return this.d;
    }
    
    @Override
    public final void c(final m_2 modifier) {
        this.d = modifier;
    }
    
    @Override
    public final String toString() {
        // The children's text comes from the inherited d() and is printed between bracket lines.
        return "EmittableBox(modifier=" + this.d + ", contentAlignment=" + this.e + "children=[\n" + this.d() + "\n])";
    }
}
