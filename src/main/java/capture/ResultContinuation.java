package capture;

import app.datastore.MappingCollector;

/**
 * Holds the resumed value and re-enters owner.e with itself so it continues where it suspended.
 */
public final class ResultContinuation extends La.c_2 {
    public Object result;

    public int label;

    public final MappingCollector owner;

    public ResultContinuation(MappingCollector owner, Ja.d_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object k(Object value) {
        this.result = value;

        // The sign bit marks the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;

        return this.owner.e(null, this);
    }
}
