/*
 * Composable bodies pairing a Context with one shared state. Variants 0 and 2 call V3_2.k with a
 * FormContent action built from both. Variant 1 and the default branch call I0.E_2.a with a title
 * and nest variant 0 or 2 respectively through T0.b_2.c. Only variant 1 also passes a fourth
 * composable argument.
 */
package app.qrcode.template;

import I0.V3_2;

import android.content.Context;

public final class PrimaryContentLambda implements Sa.n_2 {

    /**
     * 0 pairs FormContent(context, state, 1) with LabelTextStyles.closeIcon, and 2 pairs
     * FormContent(context, state, 3) with FooterTextStyles.menuIcon. 1 titles with emptyText, and
     * any other value titles with createTitle.
     */
    public final int variant;

    public final Context context;

    public final L0.d0_2 mutableState;

    public PrimaryContentLambda(Context context, L0.d0_2 mutableState, int variant) {
        this.variant = variant;
        this.context = context;
        this.mutableState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                L0.q_2 composer = (L0.q_2) obj;
                // Masking with 0xb turns 6 into 2, which skips drawing when composer.z() is true.
                // 3 stays 3 and always draws.
                if ((((Number) obj2).intValue() & 0xb) == 2 && composer.z()) {
                    composer.N();
                } else {
                    L0.d0_2 state = this.mutableState;
                    Context context = this.context;
                    V3_2.k(new FormContent(context, state, 1), null, false, null, null, LabelTextStyles.closeIcon, composer, 196608, 30);
                }
                return Fa.D_2.a;
            }
            case 1: {
                L0.q_2 composer = (L0.q_2) obj;
                if ((((Number) obj2).intValue() & 0xb) == 2 && composer.z()) {
                    composer.N();
                } else {
                    T0.a title = LabelTextStyles.emptyText;
                    L0.d0_2 state = this.mutableState;
                    Context context = this.context;
                    // The nested variant 0 and ComposableContentLambda(state, 3, context) get the
                    // same context and state objects, so both act on one shared state.
                    I0.E_2.a(title, null, T0.b_2.c(-682094212, new PrimaryContentLambda(context, state, 0), composer),
                            T0.b_2.c(55668979, new unnamed.ComposableContentLambda(state, 3, context), composer), 0.0F, null, null, composer, 3462,
                            242);
                }
                return Fa.D_2.a;
            }
            case 2: {
                L0.q_2 composer = (L0.q_2) obj;
                if ((((Number) obj2).intValue() & 0xb) == 2 && composer.z()) {
                    composer.N();
                } else {
                    L0.d0_2 state = this.mutableState;
                    Context context = this.context;
                    V3_2.k(new FormContent(context, state, 3), null, false, null, null, FooterTextStyles.menuIcon, composer, 196608, 30);
                }
                return Fa.D_2.a;
            }
            default: {
                L0.q_2 composer = (L0.q_2) obj;
                if ((((Number) obj2).intValue() & 0xb) == 2 && composer.z()) {
                    composer.N();
                } else {
                    T0.a title = FooterTextStyles.createTitle;
                    L0.d0_2 state = this.mutableState;
                    Context context = this.context;
                    I0.E_2.a(title, null, T0.b_2.c(-623061067, new PrimaryContentLambda(context, state, 2), composer), null, 0.0F, null, null,
                            composer, 390, 250);
                }
                return Fa.D_2.a;
            }
        }
    }
}
