/*
 * Two-argument composable body whose six Object fields are read as different types in each
 * variant. Variant 0 draws the first bitmap with a 1.0 modifier, then draws the second bitmap with
 * arguments read from three states. Any other variant builds a DismissAction for an ItemState,
 * keeps it through the composer, and passes it with a DialogContentLambda body to f4_2.a.
 */
package app.qrcode.template;

import L0.Z0_2;

import L5.l5_2;

import M5.f4_2;

import app.main.DialogContentLambda;
import app.qrcode.dialog.DismissAction;
import app.qrcode.model.ItemState;

import android.graphics.Bitmap;

public final class ImagePreviewLambda implements Sa.n_2 {

    public final int variant;

    /**
     * In variant 0, first and second are Bitmaps and fourth to sixth are states. Otherwise first
     * is an ItemState. A field of the wrong type fails with ClassCastException inside invoke.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public final Object fifth;

    public final Object sixth;

    public ImagePreviewLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int variant) {
        this.variant = variant;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
        this.sixth = obj6;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                L0.q_2 composer = (L0.q_2) obj;
                // When the flag bits masked by 0xb equal 2 (for 2 or 6, but not 3) and
                // composer.z() is true, only composer.N() runs and nothing is drawn.
                if ((((Number) obj2).intValue() & 0xb) == 2 && composer.z()) {
                    composer.N();
                } else {
                    X0.n_2 modifier = X0.n_2.A;
                    X0.q_2 fillModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
                    Bitmap bitmap = (Bitmap) this.first;
                    l5_2.b(new e1.h_2(bitmap), null, fillModifier, null, null, composer, 440, 248);
                    Bitmap bitmap2 = (Bitmap) this.second;
                    e1.h_2 painter = new e1.h_2(bitmap2);
                    u1.i_2 contentScale = u1.j.C;
                    Z0_2 scaleState = (L0.d0_2) this.fourth;
                    float scaleX = ((Number) scaleState.getValue()).floatValue();
                    float scaleY = ((Number) scaleState.getValue()).floatValue();
                    float layerValue = ((Number) ((L0.d0_2) this.fifth).getValue()).floatValue();
                    Z0_2 offsetState = (L0.d0_2) this.sixth;
                    // Fourth's value fills both float arguments after the modifier, so they always
                    // match. The offset state is split through f and g into the fourth and fifth
                    // floats, and third, 50 and 120 go to the wrappers around the chain.
                    l5_2.b(painter, null,
                            androidx.compose.foundation.layout.c_2.l(androidx.compose.foundation.layout.a.j(androidx.compose.foundation.gestures.a.d(androidx.compose.ui.graphics.a.b(modifier,
                            scaleX, scaleY, 0.0F, d1.c_2.f(((d1.c_2) offsetState.getValue()).a),
                            d1.c_2.g(((d1.c_2) offsetState.getValue()).a), 0.0F, layerValue, null, false, 130788),
                            (k0.w_2) this.third), 50), 120), contentScale, null, composer, 24632, 232);
                }
                return Fa.D_2.a;
            }
            default: {
                L0.q_2 composer2 = (L0.q_2) obj;
                if ((((Number) obj2).intValue() & 0xb) == 2 && composer2.z()) {
                    composer2.N();
                } else {
                    composer2.U(995089271);
                    ItemState itemState = (ItemState) this.first;
                    boolean zF = composer2.f(itemState);
                    Object objI = composer2.I();
                    // A new DismissAction is built and stored through e0 only when f(itemState) is
                    // true or I() returns L0.m_2.a. Otherwise the object from I() is reused.
                    if (zF || objI == L0.m_2.a) {
                        objI = new DismissAction(itemState, 3);
                        composer2.e0(objI);
                    }
                    Sa.a onDismiss = (Sa.a) objI;
                    composer2.p(false);
                    Sa.p_2 content = (Sa.p_2) this.sixth;
                    n0.n0_2 scope = (n0.n0_2) this.third;
                    e1.Z_2 graphics = (e1.Z_2) this.fourth;
                    Sa.o_2 body = (Sa.o_2) this.fifth;
                    T0.a dialogContent = T0.b_2.c(1432933102, new DialogContentLambda(scope, graphics, body, itemState, content, 1), composer2);
                    f4_2.a(onDismiss, (V1.o_2) this.second, dialogContent, composer2, 384, 0);
                }
                return Fa.D_2.a;
            }
        }
    }
}
