/*
 * Holds the state of a frame copy: the current frame, which starts at EmptyState, a pending value
 * that starts at null, a timeout and the running request. The constructor builds a flow over
 * FrameFlowBlock and checks its context. CleanupTask kind 0 recycles pending and clears job.
 */
package capture;

import app.datastore.FlowBuilder;

import L0.X_2;
import L0.k0_2;

import jc.N_2;
import jc.x_2;
import jc.y_2;

import mc.h_2;

public final class FrameCopyState {
    public final k0_2 frame;

    public final k0_2 pending;

    public final long timeoutMillis;

    public CaptureRequest job;

    public FrameCopyState(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        this.frame = L0.e.O(EmptyState.INSTANCE, X_2.M);
        this.pending = L0.e.O(null, X_2.M);

        FlowBuilder flow = new FlowBuilder(new FrameFlowBlock(this, null));

        h_2 flowCollector = new FlowCollector(flow, 0);

        x_2 flowContext = N_2.a;

        // A context that already holds a y_2.B element is rejected with IllegalArgumentException
        // before any collection starts.
        if (flowContext.r(y_2.B) != null) {
            throw new IllegalArgumentException(("Flow context cannot contain job in it. Had " + flowContext).toString());
        }
        // Only a fusible flow takes the context directly.
        if (!flowContext.equals(Ja.k_2.A) && flowCollector instanceof nc.v_2) {
            nc.c_2.a((nc.v_2) flowCollector, flowContext, 0, null, 6);
        }
    }
}
