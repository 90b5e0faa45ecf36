/*
 * Renders one of five composable bodies picked by id, casting callback and state to a different
 * type in each. Ids 0 and 4 pass I0.E_2.a a wrapped title, BarcodeContent kind 2 or
 * ComposableSectionLambda, together with a ScannerDialogContent of kind 0 or 2 bound to the
 * activity. Id 2 passes a fixed caption style with navigation and content lambdas built from a
 * Context. Ids 1 and 3 emit one u5_2.b entry per tab; the entry whose position equals the current
 * selection is marked, and each click action receives its own position.
 */
package app.main;

import I0.u5_2;

import L0.h0_2;

import app.qrcode.template.SetIndexAction;
import app.qrcode.template.NavigationItems;
import app.qrcode.template.CaptionTextStyles;

import cropper.TextLabelContent;

import qrcode.actions.ContentType;

import unnamed.ComposableContentLambda;
import unnamed.ComposableSectionLambda;

import android.content.Context;

import java.util.List;

public final class MainScreenContent implements Sa.n_2 {
    public final int id;
    public final Object callback;
    public final Object state;

    public MainScreenContent(Object obj, int i, Object obj2) {
        this.id = i;
        this.callback = obj;
        this.state = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        L0.q_2 composer = (L0.q_2) obj;
        switch (this.id) {
            case 0:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                } else {
                    I0.E_2.a(T0.b_2.c(469419327, new BarcodeContent((ContentType) this.callback, 2), composer), null, T0.b_2.c(-220412163, new ScannerDialogContent((c.k_2) this.state, 0), composer), null, 0.0f, null, null, composer, 390, 250);
                }
                return Fa.D_2.a;
            case 1:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                } else {
                    // Exactly three entries, positions 0 to 2. These match the labels
                    // TabLabelContent kind 0 resolves: general, social, and barcode_tab for any
                    // other index.
                    for (int i = 0; i < 3; i++) {
                        // An entry is selected when j() equals i. TabClickAction is built anew on
                        // every composition, whereas id 3 caches its actions.
                        u5_2.b(((s0.d_2) this.callback).j() == i, new TabClickAction((oc.e) this.state, (s0.d_2) this.callback, i, 0), null, false, T0.b_2.c(-1052848684, new TabLabelContent(i, 0), composer), null, 0L, 0L, null, composer, 24576);
                    }
                }
                return Fa.D_2.a;
            case 2:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                } else {
                    // Here callback is the Context, used by both NavigationItems and
                    // ComposableContentLambda; state is passed only to the latter.
                    I0.E_2.a(CaptionTextStyles.bodyStyle, null, T0.b_2.c(1642803292, new NavigationItems((Context) this.callback, 1), composer), T0.b_2.c(1933244115, new ComposableContentLambda((oc.e) this.state, 1, (Context) this.callback), composer), 0.0f, null, null, composer, 3462, 242);
                }
                return Fa.D_2.a;
            case 3:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                } else {
                    int i2 = 0;
                    // i2 is the position of the current string and i3 the next one. For a list of
                    // four labels, i2 takes the values 0 through 3.
                    for (Object obj3 : (List) this.callback) {
                        int i3 = i2 + 1;
                        // i2 can only be negative after an int overflow. In that case Ga.q_2.n()
                        // is called and null is thrown.
                        if (i2 < 0) {
                            Ga.q_2.n();
                            throw null;
                        }
                        String str = (String) obj3;
                        // The entry is selected when h0_2.g() equals its position.
                        boolean z = ((h0_2) this.state).g() == i2;
                        composer.U(1653284457);
                        // The cached SetIndexAction is keyed on i2 through d(i2), so each position
                        // keeps its own action. It is rebuilt only when that key changes or the
                        // slot still holds L0.m_2.a.
                        boolean d = composer.d(i2);
                        Object cached = composer.I();
                        if (d || cached == L0.m_2.a) {
                            cached = new SetIndexAction(i2, (h0_2) this.state);
                            composer.e0(cached);
                        }
                        composer.p(false);
                        // The label wraps the entry text in TextLabelContent kind 7, and the flag
                        // 24576 is the same as in id 1.
                        u5_2.b(z, (Sa.a) cached, null, false, T0.b_2.c(740250113, new TextLabelContent(str, 7), composer), null, 0L, 0L, null, composer, 24576);
                        i2 = i3;
                    }
                }
                return Fa.D_2.a;
            default:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                } else {
                    // Same layout as id 0, but the title comes from ComposableSectionLambda kind 7
                    // and the trailing content from ScannerDialogContent kind 2.
                    I0.E_2.a(T0.b_2.c(818394723, new ComposableSectionLambda(7, (X4.q_2) this.callback), composer), null, T0.b_2.c(277965217, new ScannerDialogContent((c.k_2) this.state, 2), composer), null, 0.0f, null, null, composer, 390, 250);
                }
                return Fa.D_2.a;
        }
    }
}
