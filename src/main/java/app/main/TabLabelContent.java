/*
 * Draws a tab's text label in the titleMedium style, choosing the string resource from index. Kind
 * 0 maps index 0 to general, 1 to social and any other value to barcode_tab. Any other kind maps 0
 * to scan and every other index to create. Each resource lookup runs inside a replace group with
 * its own key.
 */
package app.main;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import app.invitations.ScreenPartsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import im.fdx.qrcode.R;

public final class TabLabelContent implements Function2<Composer, Integer, Unit> {
    public final int kind;
    public final int index;

    /**
     * The parameters are (index, kind), the reverse of the field order; MainScreenContent passes
     * (i, 0).
     */
    public TabLabelContent(int i, int i1) {
        this.kind = i1;
        this.index = i;
    }

    @Override
    public final Unit invoke(Composer composer, Integer obj2) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                // When the flag bits masked with 11 equal 2 and the composer is skipping, skipToGroupEnd() is
                // called and no label is emitted.
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Index 2 matches neither the 0 nor the 1 branch and shows barcode_tab, and so
                    // does any negative index.
                    int i = index;
                    String str;
                    if (i != 0) {
                        if (i != 1) {
                            // Each branch pairs startReplaceGroup with its own key and endReplaceGroup; keep them
                            // matched.
                            composer.startReplaceGroup(1945902518);
                            str = StringResources_androidKt.stringResource(R.string.barcode_tab, composer, 0);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(1945900085);
                            str = StringResources_androidKt.stringResource(R.string.social, composer, 0);
                            composer.endReplaceGroup();
                        }
                    } else {
                        composer.startReplaceGroup(1945897718);
                        str = StringResources_androidKt.stringResource(R.string.general, composer, 0);
                        composer.endReplaceGroup();
                    }
                    // The text is shown with the titleMedium style read from the current
                    // LocalTypography.
                    ScreenPartsKt.ScreenText(str, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleMedium(), composer, 0);
                }
                return unit;
            default:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                int i2 = index;
                // i2 is reused to hold the resource id. Index 0 gives scan; any other value, such
                // as 1 or 5, gives create. The group is opened in each branch but closed only
                // once, after the lookup, so both paths must keep exactly one startReplaceGroup.
                if (i2 != 0) {
                    composer.startReplaceGroup(1762967629);
                    i2 = R.string.create;
                } else {
                    composer.startReplaceGroup(1762966347);
                    i2 = R.string.scan;
                }
                // The lookup happens inside the open group, before endReplaceGroup closes it.
                String label = StringResources_androidKt.stringResource(i2, composer, 0);
                composer.endReplaceGroup();
                ScreenPartsKt.ScreenText(label, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleMedium(), composer, 0);
                return unit;
        }
    }
}
