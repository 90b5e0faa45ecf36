/*
 * Resumption state for PreferenceValueMapper.emit: on resume it keeps the delivered result, sets
 * the top bit of label and calls emit again with a null value and itself.
 */
package app.history;

public final class QueryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final PreferenceValueMapper host;
    public Object result;

    public QueryContinuation(PreferenceValueMapper preferenceValueMapper, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.host = preferenceValueMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.host.emit(null, this);
    }
}
