package app.invitations;

import L5.A5_2;

/**
 * Suspend body that adds one to the counter state. a() makes a fresh copy for each run, carrying
 * only the counter.
 */
public final class IncrementCounterSuspend extends La.i_2 implements Sa.n_2 {
    public final L0.d0_2 counter;

    public IncrementCounterSuspend(L0.d0_2 mutableState, Ja.d_2 continuation) {
        super(2, continuation);
        this.counter = mutableState;
    }

    @Override
    public final Ja.d_2 a(Ja.d_2 continuation, Object obj) {
        return new IncrementCounterSuspend(this.counter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        IncrementCounterSuspend incrementCounterSuspend = (IncrementCounterSuspend) a((Ja.d_2) obj2, (jc.B_2) obj);
        Fa.D_2 unit = Fa.D_2.a;
        incrementCounterSuspend.k(unit);
        return unit;
    }

    @Override
    public final Object k(Object obj) {
        Ka.a coroutineSingletons = Ka.a.COROUTINE_SUSPENDED;
        // The resumed value passes through A5_2.g before the state is touched.
        A5_2.g(obj);
        L0.k0_2 localQrState = ResultScreenKt.LocalQrState;
        L0.d0_2 counter = this.counter;
        // Read, then write back plus one: 4 becomes 5. Any Number is accepted, but intValue
        // truncates a non-integer value.
        counter.setValue(((Number) counter.getValue()).intValue() + 1);
        return Fa.D_2.a;
    }
}
