package app.history;

public final class QueryContinuation extends La.c_2 {
    public int label;
    public final PreferenceValueMapper host;
    public Object result;

    public QueryContinuation(PreferenceValueMapper preferenceValueMapper, Ja.d_2 completion) {
        super(completion);
        this.host = preferenceValueMapper;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        // The sign bit flags a resume, so emit picks up at label instead of restarting.
        this.label |= Integer.MIN_VALUE;
        return this.host.emit(null, this);
    }
}
