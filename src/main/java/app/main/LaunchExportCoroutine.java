/*
 * Coroutine body that, when it runs, starts ExportCoroutine for the host activity in the scope
 * obtained from Y_2.h and returns unit without suspending. a() copies the instance for a new
 * continuation, and invoke() makes that copy and runs its k() at once.
 */
package app.main;

import L5.A5_2;

import androidx.lifecycle.Y_2;

import app.ui2.ChunkedFlow;

import export.ExportCoroutine;
import export.ExportFlows;

public final class LaunchExportCoroutine extends La.i_2 implements Sa.n_2 {
    public final c.k_2 host;

    public LaunchExportCoroutine(c.k_2 hostActivity, Ja.d_2 continuation) {
        super(2, continuation);
        this.host = hostActivity;
    }

    @Override
    public final Ja.d_2 a(Ja.d_2 continuation, Object obj) {
        return new LaunchExportCoroutine(this.host, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance bound to the given continuation and runs its body with
        // unit, so repeated calls share no coroutine state.
        return ((LaunchExportCoroutine) a((Ja.d_2) obj2, (jc.B_2) obj)).k(Fa.D_2.a);
    }

    @Override
    public final Object k(Object obj) {
        Ka.a suspended = Ka.a.COROUTINE_SUSPENDED;
        A5_2.g(obj);
        ChunkedFlow chunkedFlow = ExportFlows.chunkedFlow;
        c.k_2 hostActivity = this.host;
        // k returns unit right after this call and does not wait on ExportCoroutine.
        jc.E_2.w(Y_2.h(hostActivity), null, null, new ExportCoroutine(hostActivity, null), 3);
        return Fa.D_2.a;
    }
}
