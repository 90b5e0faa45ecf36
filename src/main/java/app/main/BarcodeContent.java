package app.main;

import I0.A6_2;
import I0.C6_2;
import I0.Q5_2;
import I0.V0_2;

import L5.V_2;
import L5.l5_2;

import app.qrcode.QrTypeUtilsKt;

import qrcode.actions.ContentType;

import theme.ThemeKt;

import android.graphics.PorterDuffColorFilter;
import android.os.Build;

public final class BarcodeContent implements Sa.n_2 {
    public final int id;
    public final ContentType format;

    /**
     * Argument order is (format, id); id picks the branch below.
     */
    public BarcodeContent(ContentType contentType, int i) {
        this.id = i;
        this.format = contentType;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Fa.D_2 unit = Fa.D_2.a;
        L0.q_2 composer = (L0.q_2) obj;
        switch (id) {
            case 0:
                // Every branch uses the same skip rule: N() replaces drawing when the masked flags
                // equal 2 and z() holds.
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                } else {
                    QrContentForms.QrTypeScreen(this.format, composer, 0);
                }
                return unit;
            case 1:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                } else {
                    // Renders this same format through branch 0 inside AppTheme.
                    ThemeKt.AppTheme(null, false, T0.b_2.c(-971295550, new BarcodeContent(this.format, 0), composer), composer, 384, 3);
                }
                return unit;
            case 2:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                } else {
                    // Branches 2 and 3 show the same label; only branch 2 applies text style g.
                    Q5_2.b(QrTypeUtilsKt.label(this.format, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((A6_2) composer.k(C6_2.a)).g, composer, 0, 0, 65534);
                }
                return unit;
            case 3:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                } else {
                    Q5_2.b(QrTypeUtilsKt.label(this.format, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            default:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                } else {
                    ContentType contentType = this.format;
                    j1.b_2 painter = V_2.a(contentType.getDrawableRes(), composer, 0);
                    X0.q_2 modifier = androidx.compose.foundation.layout.c_2.l(X0.n_2.A, 24);
                    // U is paired with p(false) below on both the social and the tinted paths.
                    composer.U(-1242697008);
                    e1.n_2 colorFilter;
                    // Social types keep their own colours; all others are tinted.
                    if (contentType.isSocial()) {
                        colorFilter = null;
                    } else {
                        // Tint with the current content colour, blend mode 5
                        long color = ((e1.v_2) composer.k(V0_2.a)).a;
                        // From API 29 the filter comes from e1.o_2; older versions fall back to a
                        // PorterDuffColorFilter.
                        colorFilter = new e1.n_2(color, 5,
                                Build.VERSION.SDK_INT >= 29 ? e1.o_2.a.a(color, 5)
                                : new PorterDuffColorFilter(e1.U_2.I(color), e1.U_2.M(5)));
                    }
                    composer.p(false);
                    l5_2.a(painter, null, modifier, null, null, 0.0f, colorFilter, composer, 440, 56);
                }
                return unit;
        }
    }
}
