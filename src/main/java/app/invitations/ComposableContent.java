package app.invitations;

import capture.StateUpdateLambda;
import app.qrcode.TextFieldHost;
import app.main.QrContentForms;

/**
 * Composable body with two variants that build the same focused text field. They differ only in
 * the group key and the tag passed to StateUpdateLambda.
 */
public final class ComposableContent implements Sa.n_2 {
    public final int variant;
    public final c1.q_2 focusRequester;
    public final L0.d0_2 textState;

    public ComposableContent(final c1.q_2 focusRequester, final L0.d0_2 textState, final int variant) {
        this.variant = variant;
        this.focusRequester = focusRequester;
        this.textState = textState;
    }

    @Override
    public final Object invoke(final Object composerObject, final Object changed) {
        final int variant = this.variant;
        // A nonzero variant uses group key 478793284 and callback tag 26. Zero uses 340871896 and
        // 24.
        if (variant != 0) {
            final L0.q_2 composer = (L0.q_2)composerObject;
            // skip recomposition when nothing changed
            if ((((Number)changed).intValue() & 0xB) == 0x2) {
                // The body is skipped only when the composer also allows it. Otherwise it runs
                // even when the changed bits say nothing changed.
                if (composer.z()) {
                    composer.N();
                    return Fa.D_2.a;
                }
            }
            final X0.n_2 modifier = X0.n_2.A;
            final c1.q_2 focusRequester = this.focusRequester;
            final X0.q_2 focusModifier = androidx.compose.ui.focus.a.a(modifier, focusRequester);
            final L0.d0_2 textState = this.textState;
            final L1.B_2 value = (L1.B_2)textState.getValue();
            final String label = L5.W_2.b(2131886111, composer);
            // This group must be closed by p(false) below, with the remembered lookup kept between
            // the two calls.
            composer.U(478793284);
            // remembered value-change callback
            Object rememberedCallback = composer.I();
            // The callback is built once for this slot and reused on every later recomposition, so
            // the field always gets the same instance.
            if (rememberedCallback == L0.m_2.a) {
                rememberedCallback = new StateUpdateLambda(textState, 26);
                composer.e0(rememberedCallback);
            }
            final Sa.k_2 onValueChange = (Sa.k_2)rememberedCallback;
            composer.p(false);
            TextFieldHost.TextFieldContent(focusModifier, value, onValueChange, null, false, label, null, true, null, null, composer, 12583296, 856);
            // Focus is requested through the same requester that was attached to the field's
            // modifier above.
            QrContentForms.RequestFocusOnEntry(focusRequester, composer, 0x6);
            return Fa.D_2.a;
        }
        final L0.q_2 composer = (L0.q_2)composerObject;
        // skip recomposition when nothing changed
        if ((((Number)changed).intValue() & 0xB) == 0x2) {
            if (composer.z()) {
                composer.N();
                return Fa.D_2.a;
            }
        }
        final X0.n_2 modifier = X0.n_2.A;
        final c1.q_2 focusRequester = this.focusRequester;
        final X0.q_2 focusModifier = androidx.compose.ui.focus.a.a(modifier, focusRequester);
        final L0.d0_2 textState = this.textState;
        final L1.B_2 value = (L1.B_2)textState.getValue();
        final String label = L5.W_2.b(2131886111, composer);
        composer.U(340871896);
        // remembered value-change callback
        Object rememberedCallback = composer.I();
        if (rememberedCallback == L0.m_2.a) {
            rememberedCallback = new StateUpdateLambda(textState, 24);
            composer.e0(rememberedCallback);
        }
        final Sa.k_2 onValueChange = (Sa.k_2)rememberedCallback;
        composer.p(false);
        TextFieldHost.TextFieldContent(focusModifier, value, onValueChange, null, false, label, null, true, null, null, composer, 12583296, 856);
        QrContentForms.RequestFocusOnEntry(focusRequester, composer, 0x6);
        return Fa.D_2.a;
    }
}
