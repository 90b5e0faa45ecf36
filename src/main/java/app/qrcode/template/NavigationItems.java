/*
 * Composable bodies built around one shared Context. Most variants call V3_2.k with a
 * ContextClickAction and one icon lambda, but variant 4 calls I0.E_2.a with ToolbarLambdas.title
 * and passes a nested NavigationItems of variant 3 as its third argument. When the flag check
 * passes, a branch only calls N() and emits nothing.
 */
package app.qrcode.template;

import I0.V3_2;

import app.qrcode.screens.IconLambdas;
import app.qrcode.screens.MenuLambdas;
import app.invitations.ToolbarLambdas;

import android.content.Context;

public final class NavigationItems implements Sa.n_2 {

    /**
     * 0 maps to ContextClickAction(context, 1) with backIcon, 1 to 2 with homeIcon, 2 to 8 with
     * IconLambdas.actionIcon and 3 to 10 with ToolbarLambdas.actionIcon. 4 maps to the nested
     * title call, and any other value maps to 12 with MenuLambdas.actionIcon.
     */
    public final int variant;

    public final Context context;

    public NavigationItems(Context context, int variant) {
        this.variant = variant;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                L0.q_2 composer = (L0.q_2) obj;
                if ((((Number) obj2).intValue() & 0xb) == 2 && composer.z()) {
                    composer.N();
                } else {
                    // V3_2.k takes the action first and the icon sixth. The arguments between them
                    // and the trailing 196608 and 30 are the same in every icon branch.
                    V3_2.k(new ContextClickAction(this.context, 1), null, false, null, null, ButtonTextStyles.backIcon, composer, 196608, 30);
                }
                return Fa.D_2.a;
            }
            case 1: {
                L0.q_2 composer2 = (L0.q_2) obj;
                if ((((Number) obj2).intValue() & 0xb) == 2 && composer2.z()) {
                    composer2.N();
                } else {
                    V3_2.k(new ContextClickAction(this.context, 2), null, false, null, null, CaptionTextStyles.homeIcon, composer2, 196608, 30);
                }
                return Fa.D_2.a;
            }
            case 2: {
                L0.q_2 composer3 = (L0.q_2) obj;
                if ((((Number) obj2).intValue() & 0xb) == 2 && composer3.z()) {
                    composer3.N();
                } else {
                    V3_2.k(new ContextClickAction(this.context, 8), null, false, null, null, IconLambdas.actionIcon, composer3, 196608, 30);
                }
                return Fa.D_2.a;
            }
            case 3: {
                L0.q_2 composer4 = (L0.q_2) obj;
                if ((((Number) obj2).intValue() & 0xb) == 2 && composer4.z()) {
                    composer4.N();
                } else {
                    V3_2.k(new ContextClickAction(this.context, 10), null, false, null, null, ToolbarLambdas.actionIcon, composer4, 196608, 30);
                }
                return Fa.D_2.a;
            }
            case 4: {
                L0.q_2 composer5 = (L0.q_2) obj;
                if ((((Number) obj2).intValue() & 0xb) == 2 && composer5.z()) {
                    composer5.N();
                } else {
                    // T0.b_2.c wraps a new NavigationItems(context, 3) with a fixed integer, so
                    // this branch reuses variant 3's icon call rather than repeating it.
                    I0.E_2.a(ToolbarLambdas.title, null, T0.b_2.c(-2077303352, new NavigationItems(this.context, 3), composer5), null, 0.0F, null, null, composer5,
                            390, 250);
                }
                return Fa.D_2.a;
            }
            default: {
                L0.q_2 composer6 = (L0.q_2) obj;
                if ((((Number) obj2).intValue() & 0xb) == 2 && composer6.z()) {
                    composer6.N();
                } else {
                    V3_2.k(new ContextClickAction(this.context, 12), null, false, null, null, MenuLambdas.actionIcon, composer6, 196608, 30);
                }
                return Fa.D_2.a;
            }
        }
    }
}
