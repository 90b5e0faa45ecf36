/*
 * A two-argument suspend block that writes one fixed long under one fixed DataStore preferences
 * key into the MutablePreferences it receives. invoke builds a fresh copy bound to the given
 * preferences and completion through create, then runs invokeSuspend on it directly.
 */
package app.history;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

public final class SetLongSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final long value;

    public Object L$0;

    public final androidx.datastore.preferences.core.Preferences.Key key;

    public SetLongSuspendLambda(androidx.datastore.preferences.core.Preferences.Key key, long value, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.key = key;
        this.value = value;
    }

    public SetLongSuspendLambda(androidx.datastore.preferences.core.Preferences.Key key, long value) {
        this(key, value, null);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) obj;
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) obj2;
        // A new instance per call, so the receiver held in L$0 never carries over between
        // invocations.
        SetLongSuspendLambda lambda = (SetLongSuspendLambda) create(preferences, completion);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value passed in is a failure result; otherwise the long is boxed and
        // stored, replacing any value already under the key.
        ResultKt.throwOnFailure(obj);
        ((androidx.datastore.preferences.core.MutablePreferences) this.L$0).set(this.key, new Long(this.value));
        return Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        SetLongSuspendLambda lambda = new SetLongSuspendLambda(this.key, this.value, completion);
        lambda.L$0 = obj;
        return lambda;
    }
}
