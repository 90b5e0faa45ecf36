/*
 * Composable content with two forms chosen by kind: a back-arrow icon, or the create string in
 * titleLarge. emptyInstance is wrapped by ScreenComposables.topBarContent and alternateInstance by
 * ButtonComposables.labelContent. Each invocation first applies the usual skip check on its flags.
 */
package app.main;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.rounded.ArrowBackKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import app.invitations.ScreenPartsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import im.fdx.qrcode.R;

public final class TitleContent implements Function2 {
    /**
     * Shared instances: kind 0 draws the back arrow icon, and any other kind draws a text label in
     * the title style.
     */
    public static final TitleContent emptyInstance = new TitleContent(0);
    public static final TitleContent alternateInstance = new TitleContent(1);

    public final int kind;

    /**
     * Any kind other than 0 takes the text branch, so values besides 0 and 1 behave like
     * alternateInstance.
     */
    public TitleContent(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object i) {
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) obj;
        switch (kind) {
            case 0:
                if ((((Number) i).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // Uses the auto-mirrored rounded back arrow, which flips in right-to-left layouts.
                ScreenPartsKt.ScreenIcon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Rounded.INSTANCE), null, 0, 0, false, composer, 0);
                return unit;
            default:
                if ((((Number) i).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // Shows R.string.create, the same string as TabLabelContent's create tab, but in
                // the larger titleLarge style.
                ScreenPartsKt.ScreenText(StringResources_androidKt.stringResource(R.string.create, composer, 0), ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleLarge(), composer, 0);
                return unit;
        }
    }
}
