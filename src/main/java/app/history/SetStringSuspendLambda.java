package app.history;

import Fa.D_2;

import L5.A5_2;

import Sa.n_2;

/**
 * Two-argument coroutine body. Each invoke builds a fresh copy bound to the given receiver, so the
 * original instance keeps no receiver.
 */
public final class SetStringSuspendLambda extends La.i_2 implements n_2 {

    public final String value;

    public Object L$0;

    public final E2.e key;

    public SetStringSuspendLambda(E2.e key, String value, Ja.d_2 completion) {
        super(2, completion);
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        E2.b_2 preferences = (E2.b_2) obj;
        Ja.d_2 completion = (Ja.d_2) obj2;
        SetStringSuspendLambda lambda = (SetStringSuspendLambda) a(completion, preferences);
        D_2 unit = D_2.a;
        lambda.k(unit);
        return unit;
    }

    @Override
    public final Object k(Object obj) {
        Ka.a suspended = Ka.a.COROUTINE_SUSPENDED;
        A5_2.g(obj);
        ((E2.b_2) this.L$0).d(this.key, this.value);
        return D_2.a;
    }

    @Override
    public final Ja.d_2 a(Ja.d_2 completion, Object obj) {
        SetStringSuspendLambda lambda = new SetStringSuspendLambda(this.key, this.value, completion);
        // The receiver is kept in L$0 for k() to use, after it has been cast to E2.b_2.
        lambda.L$0 = obj;
        return lambda;
    }
}
