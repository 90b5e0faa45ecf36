/*
 * Collects the wrapped FlowBuilder by wrapping the downstream in a MappingCollector whose mode
 * depends on kind, then handing that collector to the source.
 */
package capture;

import app.datastore.FlowBuilder;
import app.datastore.MappingCollector;

import Fa.D_2;

public final class FlowCollector implements mc.h_2 {
    public final int kind;
    public final FlowBuilder source;

    public FlowCollector(FlowBuilder flowBuilder, int kind) {
        this.kind = kind;
        this.source = flowBuilder;
    }

    @Override
    public final Object a(mc.i_2 downstream, Ja.d_2 continuation) {
        MappingCollector collector;
        Object result;
        // Kind 0 uses mode 1 and every other kind uses mode 5, and both paths then call source.a.
        // A COROUTINE_SUSPENDED result is passed back so the caller suspends; any other result
        // becomes D_2.a.
        if (this.kind != 0) {
            collector = new MappingCollector(downstream, 5);
            result = this.source.a(collector, continuation);
            return result == Ka.a.COROUTINE_SUSPENDED ? result : D_2.a;
        } else {
            collector = new MappingCollector(downstream, 1);
            result = this.source.a(collector, continuation);
            return result == Ka.a.COROUTINE_SUSPENDED ? result : D_2.a;
        }
    }
}
