package app.invitations;

import I0.A6_2;
import I0.C6_2;
import I0.Q5_2;
import I0.m5_2;
import I0.s2_2;

import L0.Y0_2;

import L5.G0;
import L5.X5_2;
import L5.Y5_2;
import L5.Z5_2;
import L5.g6_2;

import app.qrcode.AppContentKt;
import app.qrcode.UrlScreenKt;
import app.ui.ScaffoldWrapper;

/**
 * Each instance acts as one composable body chosen by index: 0 to 22 pick their own case, and any
 * other value falls to the default branch. The only state is index, so the shared constants below
 * can be reused by every holder.
 */
public final class ScreenContent implements Sa.n_2 {
    /**
     * Keep each constant's number in step with its switch case. Holder classes look these up by
     * constant name, and the names do not describe what the case draws.
     */
    public static final ScreenContent emptyTitleContent = new ScreenContent(0);
    public static final ScreenContent returnToLastPageContent = new ScreenContent(1);
    public static final ScreenContent backIconContent = new ScreenContent(2);
    public static final ScreenContent returnToCreatePageContent = new ScreenContent(3);
    public static final ScreenContent copyButtonContent = new ScreenContent(4);
    public static final ScreenContent pageListHeaderContent = new ScreenContent(5);
    public static final ScreenContent pageListItemContent = new ScreenContent(6);
    public static final ScreenContent closePageIconContent = new ScreenContent(7);
    public static final ScreenContent closeButtonContent = new ScreenContent(8);
    public static final ScreenContent settingsTitleContent = new ScreenContent(9);
    public static final ScreenContent paywallContent = new ScreenContent(10);
    public static final ScreenContent surfaceContent = new ScreenContent(11);
    public static final ScreenContent scaffoldContent = new ScreenContent(12);
    public static final ScreenContent closeIconContent = new ScreenContent(13);
    public static final ScreenContent handleShareIntentContent = new ScreenContent(14);
    public static final ScreenContent settingsScaffoldContent = new ScreenContent(15);
    public static final ScreenContent resourceTextContent = new ScreenContent(16);
    public static final ScreenContent iconContent = new ScreenContent(17);
    public static final ScreenContent secondIconContent = new ScreenContent(18);
    public static final ScreenContent textContent = new ScreenContent(19);
    public static final ScreenContent emptyContent = new ScreenContent(20);
    public static final ScreenContent urlScreenContent = new ScreenContent(21);
    public static final ScreenContent sheetScaffoldContent = new ScreenContent(22);
    public static final ScreenContent defaultIconContent = new ScreenContent(23);
    public final int index;

    public ScreenContent(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = "";
        Fa.D_2 unit = Fa.D_2.a;
        // The first argument must be an L0.q_2 and the second a Number. Any other type throws
        // ClassCastException before any case runs.
        L0.q_2 composer = (L0.q_2) obj;
        X0.n_2 fillModifier = X0.n_2.A;
        switch (this.index) {
            case 0:
                // Every case starts with this guard. 11 is binary 1011, so a flag of 6 (0110)
                // gives 2 and can skip, while 3 gives 3 and the body always runs. Keep the guard
                // first so a skipped pass calls N() and returns before anything is emitted.
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                    return unit;
                }
                Q5_2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((A6_2) composer.k(C6_2.a)).g, composer, 6, 0, 65534);
                return unit;
            case 1:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                    return unit;
                }
                // Only cases 1, 3, 4 and 13 pass a description string to the icon call; every
                // other icon case passes null.
                s2_2.b(G0.a(), "Return to last page", null, 0L, composer, 48, 12);
                return unit;
            case 2:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                    return unit;
                }
                // Cases 2 and 18 make this same call. Cases 9 and 17 and the default branch share
                // a different one.
                s2_2.b(Z5_2.c(), null, null, 0L, composer, 48, 12);
                return unit;
            case 3:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                    return unit;
                }
                s2_2.b(g6_2.b(), "Return to create page", null, 0L, composer, 48, 12);
                return unit;
            case 4:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                    return unit;
                }
                // This is the only case here that passes a modifier to the icon call: fillModifier
                // padded by 4. Its trailing ints also differ from the other icon cases.
                s2_2.b(Y5_2.a(), "copy", androidx.compose.foundation.layout.a.j(fillModifier, 4), 0L, composer, 432, 8);
                return unit;
            case 5:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                    return unit;
                }
                AppContentKt.AppContent(0, composer);
                return unit;
            case 6:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                    return unit;
                }
                // ToolbarLambdas.bottomBarItem wraps index 5, so this slot ends up drawing case
                // 5's content.
                m5_2.a(null, null, 0L, 0L, 0.0f, 0.0f, null, ToolbarLambdas.bottomBarItem, composer, 12582912, 127);
                return unit;
            case 7:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                    return unit;
                }
                // bottomBarShareItem wraps index 6, so this scaffold holds case 6, which in turn
                // holds case 5.
                ScaffoldWrapper.Scaffold(null, false, ToolbarLambdas.bottomBarShareItem, composer, 384, 3);
                return unit;
            case 8:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                    return unit;
                }
                // Cases 8, 16 and 19 follow one pattern: a resource string plus a style field from
                // the theme. Only case 8 uses field e; the other two use g.
                String string = L5.W_2.b(2131886207, composer);
                A6_2 themeColors = (A6_2) composer.k(C6_2.a);
                Q5_2.b(string, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, themeColors.e, composer, 0, 0, 65534);
                return unit;
            case 9:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                    return unit;
                }
                s2_2.b(G0.a(), null, null, 0L, composer, 48, 12);
                return unit;
            case 10:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                    return unit;
                }
                PaywallScreen.PaywallContent(0, composer);
                return unit;
            case 11:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                    return unit;
                }
                // ListLambdas.listItemTitle wraps index 10, so the paywall is drawn inside this
                // call.
                m5_2.a(null, null, 0L, 0L, 0.0f, 0.0f, null, ListLambdas.listItemTitle, composer, 12582912, 127);
                return unit;
            case 12:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                    return unit;
                }
                // listItemSubtitle wraps index 11, so the chain here is scaffold, then case 11,
                // then case 10.
                ScaffoldWrapper.Scaffold(null, false, ListLambdas.listItemSubtitle, composer, 384, 3);
                return unit;
            case 13:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                    return unit;
                }
                // The rounded close icon is built once and then cached
                k1.f_2 imageVectorCache = X5_2.a;
                if (imageVectorCache == null) {
                    // The size and the viewport are both 24 by 24. Path coordinates are therefore
                    // in the same units as the 24 passed to the size modifier below.
                    k1.e imageVectorBuilder = new k1.e("Rounded.Close", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                    int fillType = k1.L_2.a;
                    e1.b0_2 solidColor = new e1.b0_2(e1.v_2.b);
                    Y0_2 pathBuilder = new Y0_2(5);
                    pathBuilder.i(18.3f, 5.71f);
                    pathBuilder.d(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f);
                    // The inner corners 12,10.59 / 10.59,12 / 12,13.41 / 13.41,12 each sit 1.41
                    // from the centre 12,12. Change all four together or the cross goes lopsided.
                    pathBuilder.g(12.0f, 10.59f);
                    pathBuilder.g(7.11f, 5.7f);
                    pathBuilder.d(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f);
                    pathBuilder.d(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f);
                    pathBuilder.g(10.59f, 12.0f);
                    pathBuilder.g(5.7f, 16.89f);
                    pathBuilder.d(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f);
                    pathBuilder.d(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f);
                    pathBuilder.g(12.0f, 13.41f);
                    pathBuilder.h(4.89f, 4.89f);
                    pathBuilder.d(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f);
                    pathBuilder.d(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f);
                    pathBuilder.g(13.41f, 12.0f);
                    pathBuilder.h(4.89f, -4.89f);
                    pathBuilder.d(0.38f, -0.38f, 0.38f, -1.02f, 0.0f, -1.4f);
                    // Close the outline before its node list B goes to the builder.
                    pathBuilder.b();
                    k1.e.a(imageVectorBuilder, pathBuilder.B, solidColor);
                    k1.f_2 build = imageVectorBuilder.b();
                    // Store the vector before drawing, so every later pass takes the cached branch
                    // and skips the path steps.
                    X5_2.a = build;
                    imageVectorCache = build;
                }
                s2_2.b(imageVectorCache, "close page", androidx.compose.foundation.layout.c_2.l(fillModifier, 24), e1.v_2.d, composer, 3504, 0);
                return unit;
            case 14:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                    return unit;
                }
                ResultScreenKt.HandleShareIntent(0, composer);
                return unit;
            case 15:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                    return unit;
                }
                // SettingsLambdas.settingsTitle wraps index 14, so this scaffold hosts the
                // share-intent handling of case 14.
                ScaffoldWrapper.Scaffold(null, false, SettingsLambdas.settingsTitle, composer, 384, 3);
                return unit;
            case 16:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                    return unit;
                }
                String string2 = L5.W_2.b(2131886473, composer);
                A6_2 themeColors2 = (A6_2) composer.k(C6_2.a);
                Q5_2.b(string2, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, themeColors2.g, composer, 0, 0, 65534);
                return unit;
            case 17:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                    return unit;
                }
                s2_2.b(G0.a(), null, null, 0L, composer, 48, 12);
                return unit;
            case 18:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                    return unit;
                }
                s2_2.b(Z5_2.c(), null, null, 0L, composer, 48, 12);
                return unit;
            case 19:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                    return unit;
                }
                String string3 = L5.W_2.b(2131886494, composer);
                A6_2 themeColors3 = (A6_2) composer.k(C6_2.a);
                Q5_2.b(string3, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, themeColors3.g, composer, 0, 0, 65534);
                return unit;
            case 20:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                    return unit;
                }
                // Nothing is drawn after the guard. DialogLambdas.dialogDismissItem uses this case
                // as an empty slot.
                return unit;
            case 21:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                    return unit;
                }
                UrlScreenKt.UrlScreen(0, composer);
                return unit;
            case 22:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                    return unit;
                }
                // SheetLambdas.sheetHeader wraps index 21, so this scaffold hosts the URL screen.
                ScaffoldWrapper.Scaffold(null, false, SheetLambdas.sheetHeader, composer, 384, 3);
                return unit;
            // Reached by index 23 and by any index outside 0 to 22.
            default:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                    return unit;
                }
                s2_2.b(G0.a(), null, null, 0L, composer, 48, 12);
                return unit;
        }
    }
}
