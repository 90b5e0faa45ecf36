/*
 * Builds a QrCodeScaffold screen for a CreateQRCodeActivity in two layers chosen by kind. Any kind
 * other than 0 wraps a fresh kind-0 instance for the same activity through T0.b_2.c and hands it
 * to ScaffoldWrapper.Scaffold. Kind 0 keeps two stored states, an item starting at null and a flag
 * starting at false. It gives both to a ShareIntentContinuation run through L0.e.f and draws
 * QrCodeScaffold from their current values.
 */
package app.invitations;

import app.history.HistoryItem;
import app.qrcode.QrCodeScreenKt;
import app.ui.ScaffoldWrapper;

import im.fdx.qrcode.pages.main.CreateQRCodeActivity;

public final class CreateQrContent implements Sa.n_2 {
    public final int kind;
    public final CreateQRCodeActivity activity;

    public CreateQrContent(CreateQRCodeActivity createQRCodeActivity, int i) {
        this.kind = i;
        this.activity = createQRCodeActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Fa.D_2 unit = Fa.D_2.a;
        L0.q_2 composer = (L0.q_2) obj;
        switch (this.kind) {
            case 0:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                    return unit;
                }
                composer.U(-1950108620);
                Object rememberedValue = composer.I();
                L0.X_2 composables = L0.m_2.a;
                L0.X_2 policy = L0.X_2.M;
                // Each stored value is made only when I() returns L0.m_2.a, then stored with e0()
                // and read back on later calls.
                if (rememberedValue == composables) {
                    rememberedValue = L0.e.O(null, policy);
                    composer.e0(rememberedValue);
                }
                L0.d0_2 mutableState = (L0.d0_2) rememberedValue;
                Object rememberSaveable = u1.w_2.o(composer, false, -1950105909);
                if (rememberSaveable == composables) {
                    rememberSaveable = L0.e.O(Boolean.FALSE, policy);
                    composer.e0(rememberSaveable);
                }
                L0.d0_2 mutableState2 = (L0.d0_2) rememberSaveable;
                composer.p(false);
                composer.U(-1950101239);
                boolean changed = composer.f(this.activity);
                Object rememberedValue2 = composer.I();
                // The continuation is rebuilt when f() reports a different activity, so a new
                // activity gets a new continuation holding the same two states.
                if (changed || rememberedValue2 == composables) {
                    rememberedValue2 = new ShareIntentContinuation(this.activity, mutableState, mutableState2, null);
                    composer.e0(rememberedValue2);
                }
                composer.p(false);
                L0.e.f(composer, (Sa.n_2) rememberedValue2, unit);
                // The first state starts at null, so QrCodeScaffold gets a null item until a
                // holder of that state writes it; in this file only the continuation receives it.
                QrCodeScreenKt.QrCodeScaffold((HistoryItem) mutableState.getValue(), (Boolean) mutableState2.getValue(), composer, 8);
                return unit;
            default:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                    return unit;
                }
                ScaffoldWrapper.Scaffold(null, false, T0.b_2.c(1248074646, new CreateQrContent(this.activity, 0), composer), composer, 384, 3);
                return Fa.D_2.a;
        }
    }
}
