/*
 * A two-argument suspend block that stores one fixed String under one fixed DataStore preferences
 * key in the MutablePreferences it is given. invoke goes through create to get a fresh instance
 * holding that receiver and completion, then calls invokeSuspend on it directly and returns Unit.
 */
package app.history;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

public final class SetStringSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final String value;

    public Object L$0;

    public final androidx.datastore.preferences.core.Preferences.Key key;

    /**
     * Key and value are fixed per instance and copied into every instance that create makes.
     */
    public SetStringSuspendLambda(androidx.datastore.preferences.core.Preferences.Key key, String value, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.key = key;
        this.value = value;
    }

    public SetStringSuspendLambda(androidx.datastore.preferences.core.Preferences.Key key, String value) {
        this(key, value, null);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) obj;
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) obj2;
        // Each call builds its own instance, so receivers from earlier calls are never reused.
        SetStringSuspendLambda lambda = (SetStringSuspendLambda) create(preferences, completion);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when handed a failure result; otherwise the write below overwrites whatever the
        // key held before.
        ResultKt.throwOnFailure(obj);
        ((androidx.datastore.preferences.core.MutablePreferences) this.L$0).set(this.key, this.value);
        return Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        SetStringSuspendLambda lambda = new SetStringSuspendLambda(this.key, this.value, completion);
        // The receiver is kept in L$0 for invokeSuspend() to use, after it has been cast to androidx.datastore.preferences.core.MutablePreferences.
        lambda.L$0 = obj;
        return lambda;
    }
}
