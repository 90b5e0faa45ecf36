/*
 * Builds the scanner screen's body: it reads the context, gets a coroutine scope, and remembers
 * three states (a nullable value, a template started from QRTemplates.defaults() and a false
 * flag). The template and nullable states, with the form and context, start QrScreenLambda in an
 * effect; the flag and a FlagResetAction built on it are passed on together, and the states,
 * scope, context and form all feed the two content lambdas.
 */
package app.qrcode.template;

import I0.b4_2;

import app.main.FlagResetAction;
import dalvelor.QRTemplates;
import app.qrcode.form.FormState;
import app.qrcode.scanner.ScannerHelper;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

/**
 * QrScannerScreen's composable body, kept apart from its shared state until the editor it shows
 * (QrScreenLambda) is in the build; nothing calls it yet.
 */
public abstract class QrScannerScreenContent {
    public static final void Content(FormState formState, L0.q_2 composer, int changed) {
        composer.W(1858683210);
        Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.b);
        Object scopeHolder = composer.I();
        L0.X_2 empty = L0.m_2.a;
        // An empty slot yields a new holder; otherwise the holder already in the slot is reused,
        // so the same scope is used on later passes.
        oc.e coroutineScope = ((L0.y_2) (scopeHolder == empty
                ? com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0.w(L0.e.B(composer), composer)
                : scopeHolder)).A;
        composer.U(1254567755);
        Object objO = composer.I();
        L0.X_2 policy = L0.X_2.M;
        // Each remembered value here is built only when its slot reads back as the empty marker,
        // so it is created once and kept.
        if (objO == empty) {
            objO = L0.e.O(null, policy);
            composer.e0(objO);
        }
        L0.d0_2 mutableState = (L0.d0_2) objO;
        Object objO2 = u1.w_2.o(composer, false, 1254569711);
        if (objO2 == empty) {
            objO2 = L0.e.O(QRTemplates.defaults(), policy);
            composer.e0(objO2);
        }
        L0.d0_2 mutableState2 = (L0.d0_2) objO2;
        composer.p(false);
        Boolean bool = Boolean.TRUE;
        // The key is a constant, so recomposition never restarts this effect.
        L0.e.f(composer, new QrScreenLambda(null, mutableState2, mutableState, formState, context), bool);
        composer.U(1254593103);
        Object objO3 = composer.I();
        if (objO3 == empty) {
            objO3 = L0.e.O(Boolean.FALSE, policy);
            composer.e0(objO3);
        }
        L0.d0_2 mutableState3 = (L0.d0_2) objO3;
        composer.p(false);
        boolean zBooleanValue = (Boolean) mutableState3.getValue();
        composer.U(1254595457);
        Object objO4 = composer.I();
        if (objO4 == empty) {
            objO4 = new FlagResetAction(mutableState3, 10);
            composer.e0(objO4);
        }
        Sa.a onBack = (Sa.a) objO4;
        composer.p(false);
        L5.c0_2.a(zBooleanValue, onBack, composer, 48);
        b4_2.a(androidx.compose.foundation.layout.c_2.c, T0.b_2.c(404982030, new PrimaryContentLambda(context, mutableState3, 3), composer), null, null,
                null, 0, 0L, 0L, null, T0.b_2.c(-935655399, new ScreenHelper(mutableState, mutableState3, coroutineScope, context, formState, mutableState2), composer),
                composer, 805306422, 508);
        L0.u0_2 scope = composer.t();
        if (scope != null) {
            scope.d = new ScannerHelper(formState, changed, 3);
        }
    }
}
