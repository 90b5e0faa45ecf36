/*
 * Adapts a t_2 as a one-argument callback: kind 0 passes the HashMap to its b method, any other
 * kind to its a, and both return D_2.a.
 */
package work;

import Fa.D_2;

import K3.t_2;

import Sa.k_2;

import java.util.HashMap;

public final class CallbackAdapter implements k_2 {
    public final int kind;

    public final t_2 dao;

    public CallbackAdapter(t_2 dao, int kind) {
        this.kind = kind;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any kind other than 0, negatives included, takes the default branch.
        switch (this.kind) {
            case 0:
                this.dao.b((HashMap) obj);
                return D_2.a;
            default:
                this.dao.a((HashMap) obj);
                return D_2.a;
        }
    }
}
