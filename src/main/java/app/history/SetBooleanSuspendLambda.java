package app.history;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument coroutine body. Each invoke builds a fresh copy bound to the given receiver, so the
 * original instance keeps no receiver. The Boolean twin of SetStringSuspendLambda.
 */
public final class SetBooleanSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final boolean value;

    public Object L$0;

    public final androidx.datastore.preferences.core.Preferences.Key key;

    public SetBooleanSuspendLambda(androidx.datastore.preferences.core.Preferences.Key key, boolean value, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.key = key;
        this.value = value;
    }

    public SetBooleanSuspendLambda(androidx.datastore.preferences.core.Preferences.Key key, boolean value) {
        this(key, value, null);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) obj;
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) obj2;
        SetBooleanSuspendLambda lambda = (SetBooleanSuspendLambda) create(preferences, completion);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ((androidx.datastore.preferences.core.MutablePreferences) this.L$0).set(this.key, this.value);
        return Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        SetBooleanSuspendLambda lambda = new SetBooleanSuspendLambda(this.key, this.value, completion);
        // The receiver is kept in L$0 for invokeSuspend() to use, after it has been cast to androidx.datastore.preferences.core.MutablePreferences.
        lambda.L$0 = obj;
        return lambda;
    }
}
