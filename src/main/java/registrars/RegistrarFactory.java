/*
 * Builds a component for a container, choosing by kind among a new Q7.d_2, FirebasePerfRegistrar.b
 * and RemoteConfigRegistrar.a, each using the stored key.
 */
package registrars;

import Dc.y_2;

import android.content.Context;

import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import d7.r_2;

import java.util.concurrent.Executor;

public final class RegistrarFactory implements d7.e {
    public final int kind;
    public final r_2 key;

    public RegistrarFactory(r_2 key, int kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public final Object k(y_2 container) {
        // Kind 1 takes a Context, the d() result of M6.h_2 and lookups for Q7.e and B8.b_2 from
        // the container, plus the Executor registered under key.
        if (this.kind == 1) {
            return new Q7.d_2((Context) container.b(Context.class), ((M6.h_2) container.b(M6.h_2.class)).d(), container.Q(Q7.e.class),
                    container.f(B8.b_2.class), (Executor) container.d(this.key));
        }
        // Any kind other than 0 or 1 goes to the performance registrar; only 0 reaches remote
        // config.
        if (this.kind != 0) {
            return FirebasePerfRegistrar.b(this.key, container);
        }
        return RemoteConfigRegistrar.a(this.key, container);
    }
}
