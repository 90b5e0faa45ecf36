/*
 * Runs to completion in one call: invoke builds a copy through create() and calls invokeSuspend
 * directly, which always returns Unit rather than COROUTINE_SUSPENDED, so each invoke raises the
 * counter once.
 */
package app.invitations;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Suspend body that adds one to the counter state. create() makes a fresh copy for each run, carrying
 * only the counter.
 */
public final class IncrementCounterSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState counter;

    public IncrementCounterSuspend(MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.counter = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new IncrementCounterSuspend(this.counter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a CoroutineScope and obj2 a Continuation; other types throw
        // ClassCastException before the counter changes.
        IncrementCounterSuspend incrementCounterSuspend = (IncrementCounterSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        incrementCounterSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resumed value passes through throwOnFailure before the state is touched.
        ResultKt.throwOnFailure(obj);
        MutableState localQrState = ResultScreenKt.getLocalQrState();
        MutableState counter = this.counter;
        // The stored value is read as any Number and written back as an Integer: 4 becomes 5, a
        // stored 2.7 becomes 3, and Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
        counter.setValue(((Number) counter.getValue()).intValue() + 1);
        return Unit.INSTANCE;
    }
}
