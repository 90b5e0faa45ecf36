/*
 * Compose body that lays out a screen through I0.E_2.a. It passes the top bar item from
 * MainLambdas, a navigation-items lambda built from the context, and a history lambda built from
 * the item, the selected flag, the scope and the context. Both lambdas are wrapped by T0.b_2.c
 * under fixed keys with the current composer, and the body returns early when the change flags and
 * composer allow skipping.
 */
package app.invitations;

import android.content.Context;

import app.history.HistoryItem;
import app.crop.ui.HistoryLambda;
import app.qrcode.template.NavigationItems;

public final class ScreenContent2 implements Sa.n_2 {
    public final Context context;
    public final HistoryItem item;
    public final boolean selected;
    public final oc.e scope;

    public ScreenContent2(final Context context, final HistoryItem item, final boolean selected, final oc.e scope) {
        this.context = context;
        this.item = item;
        this.selected = selected;
        this.scope = scope;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final L0.q_2 composer = (L0.q_2)o;
        // skip recomposition when nothing changed
        if ((((Number)o2).intValue() & 0xB) == 0x2) {
            // Skips only when the masked flags equal 2 and z() also reports that skipping is
            // allowed.
            if (composer.z()) {
                composer.N();
                return Fa.D_2.a;
            }
        }
        final T0.a topBarItem = MainLambdas.topBarItem;
        // A fixed key lets the same wrapped lambda be found again on later compositions at this
        // point.
        final T0.a composableLambda = T0.b_2.c(1820168330, new NavigationItems(this.context, 0x2), composer);
        final oc.e scope = this.scope;
        final HistoryItem item = this.item;
        final boolean selected = this.selected;
        final T0.a composableLambda2 = T0.b_2.c(-653567053, new HistoryLambda(item, selected, scope, this.context, 1), composer);
        I0.E_2.a(topBarItem, null, composableLambda, composableLambda2, 0.0F, null, null, composer, 3462, 242);
        return Fa.D_2.a;
    }
}
