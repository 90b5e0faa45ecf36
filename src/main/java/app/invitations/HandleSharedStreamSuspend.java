/*
 * Suspend body that takes the Uri in an Intent's EXTRA_STREAM extra and passes it, with the
 * launcher, to the shared FlashlightScreen.holder. The result comes back through a
 * ShareResultHandler built from this body's scope and state, which stores a HistoryItem in that
 * state and starts ResultCopyHandler. a() copies the four captured values into a fresh instance
 * for each run, and invoke builds one and runs k() at once.
 */
package app.invitations;

import L5.A5_2;

import android.content.Intent;
import android.net.Uri;

import app.flashlight.ui.FlashlightScreen;
import app.share.ShareStreamHandler;

public final class HandleSharedStreamSuspend extends La.i_2 implements Sa.n_2 {
    public final Intent intent;
    public final c.k_2 launcher;
    public final oc.e scope;
    public final L0.d0_2 state;

    public HandleSharedStreamSuspend(Intent intent, c.k_2 componentActivity, oc.e coroutineScope, L0.d0_2 mutableState, Ja.d_2 continuation) {
        super(2, continuation);
        this.intent = intent;
        this.launcher = componentActivity;
        this.scope = coroutineScope;
        this.state = mutableState;
    }

    @Override
    public final Ja.d_2 a(Ja.d_2 continuation, Object obj) {
        return new HandleSharedStreamSuspend(this.intent, this.launcher, this.scope, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HandleSharedStreamSuspend handleSharedStreamSuspend = (HandleSharedStreamSuspend) a((Ja.d_2) obj2, (jc.B_2) obj);
        Fa.D_2 unit = Fa.D_2.a;
        handleSharedStreamSuspend.k(unit);
        return unit;
    }

    @Override
    public final Object k(Object obj) {
        Ka.a coroutineSingletons = Ka.a.COROUTINE_SUSPENDED;
        A5_2.g(obj);
        Uri uri = (Uri) this.intent.getParcelableExtra("android.intent.extra.STREAM");
        // With no stream extra nothing is handed over and the state is left as it was.
        if (uri != null) {
            ShareStreamHandler shareStreamHandler = FlashlightScreen.holder;
            shareStreamHandler.handle(this.launcher, uri, new ShareResultHandler(this.scope, this.state));
        }
        return Fa.D_2.a;
    }
}
