/*
 * When the class first loads, a static initializer builds an observer around a new listener and
 * registers it on field a of o0_2.c, to run on the executor from J5_2.a.
 */
package S;

import D9.y_2;

import E.c_2;

import L5.J5_2;
import L5.T5_2;

import androidx.camera.core.impl.o0_2;

public abstract class a {
    /**
     * Volatile, so a value written by one thread is seen by readers on other threads.
     */
    public static volatile y_2 a;

    static {
        final o0_2 holder = o0_2.c;
        final G.a executor = J5_2.a();
        final c_2 listener = new c_2(3);
        final T5_2 observer = new T5_2(22, listener);
        holder.a.f(executor, observer);
    }
}
