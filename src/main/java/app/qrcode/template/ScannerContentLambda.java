/*
 * Composable body that calls I0.E_2.a with ButtonTextStyles.titleText, a NavigationItems of
 * variant 0 as the third argument and a TemplateScreenContent of variant 0 as the fourth. Each is
 * wrapped through T0.b_2.c with a fixed integer, and the scope, four states and FrameCopyState
 * pass through unchanged.
 */
package app.qrcode.template;

import capture.FrameCopyState;

import android.content.Context;

public final class ScannerContentLambda implements Sa.n_2 {

    public final Context context;

    public final oc.e scope;

    public final L0.d0_2 mutableState;

    public final L0.d0_2 mutableState2;

    public final L0.d0_2 mutableState3;

    public final L0.d0_2 mutableState4;

    public final FrameCopyState frameCopyState;

    public ScannerContentLambda(Context context, oc.e scope, L0.d0_2 mutableState, L0.d0_2 mutableState2, L0.d0_2 mutableState3, L0.d0_2 mutableState4, FrameCopyState frameCopyState) {
        this.context = context;
        this.scope = scope;
        this.mutableState = mutableState;
        this.mutableState2 = mutableState2;
        this.mutableState3 = mutableState3;
        this.mutableState4 = mutableState4;
        this.frameCopyState = frameCopyState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        L0.q_2 composer = (L0.q_2) obj;
        if ((((Number) obj2).intValue() & 0xb) == 2 && composer.z()) {
            composer.N();
        } else {
            T0.a composableLambda = ButtonTextStyles.titleText;
            Context context = this.context;
            T0.a composableLambdaC = T0.b_2.c(-1879379424, new NavigationItems(context, 0), composer);
            // The four states reach TemplateScreenContent in constructor order, so swapping two
            // here swaps them there. The same context also goes to NavigationItems variant 0,
            // which builds ContextClickAction(context, 1) with backIcon.
            I0.E_2.a(composableLambda, null, composableLambdaC, T0.b_2.c(413657687, new TemplateScreenContent(this.scope, this.mutableState, this.mutableState2, this.mutableState3, this.mutableState4, this.frameCopyState, context, 0), composer), 0.0F,
                    null, null, composer, 3462, 242);
        }
        return Fa.D_2.a;
    }
}
