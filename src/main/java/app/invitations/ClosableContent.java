/*
 * Wraps a content function and a boolean into a two-argument body whose branch is fixed by the
 * constructor used. Kind 0 keeps a stored ClickAdapter built from the Sa.k_2 content and passes
 * enabled and that adapter to androidx.compose.material3.a.a. Kind 1 runs the Sa.n_2 content first
 * and then calls LoadingIndicator, only while enabled is true.
 */
package app.invitations;

import app.crop.ui.ClickAdapter;
import app.qrcode.LoadingIndicatorKt;

public final class ClosableContent implements Sa.n_2 {
    /**
     * Set to 0 by the Sa.k_2 constructor and to 1 by the Sa.n_2 one; invoke casts content back to
     * the matching type, so kind and content must stay in step.
     */
    public final int kind;
    public final Fa.e content;
    public final boolean enabled;

    public ClosableContent(Sa.k_2 function1, boolean z) {
        this.kind = 0;
        this.enabled = z;
        this.content = function1;
    }

    public ClosableContent(Sa.n_2 function2, boolean z) {
        this.kind = 1;
        this.content = function2;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Masking with 11 keeps bits 0, 1 and 3: a flag of 2 or 6 gives 2 and lets z()
                // decide an early return through N(), while 1, 3 or 10 always run the body.
                if ((((Number) obj2).intValue() & 11) == 2) {
                    L0.q_2 composer = (L0.q_2) obj;
                    if (composer.z()) {
                        composer.N();
                        return Fa.D_2.a;
                    }
                }
                L0.q_2 composer2 = (L0.q_2) obj;
                composer2.U(671917250);
                Sa.k_2 function1 = (Sa.k_2) this.content;
                boolean changed = composer2.f(function1);
                Object rememberedValue = composer2.I();
                if (changed || rememberedValue == L0.m_2.a) {
                    rememberedValue = new ClickAdapter(1, function1);
                    composer2.e0(rememberedValue);
                }
                Sa.k_2 onChange = (Sa.k_2) rememberedValue;
                composer2.p(false);
                androidx.compose.material3.a.a(this.enabled, onChange, null, null, false, null, null, composer2, 0);
                return Fa.D_2.a;
            default:
                if ((((Number) obj2).intValue() & 11) == 2) {
                    L0.q_2 composer3 = (L0.q_2) obj;
                    if (composer3.z()) {
                        composer3.N();
                        return Fa.D_2.a;
                    }
                }
                L0.q_2 composer4 = (L0.q_2) obj;
                ((Sa.n_2) this.content).invoke(composer4, 0);
                if (this.enabled) {
                    LoadingIndicatorKt.LoadingIndicator(0L, composer4, 0, 1);
                }
                return Fa.D_2.a;
        }
    }
}
