package app.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import qrcode.actions.ContentType;

import app.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BarcodeContent implements Function2<Composer, Integer, Unit> {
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
    public final Unit invoke(Composer composer, Integer obj2) {
        Unit unit = Unit.INSTANCE;
        switch (id) {
            case 0:
                // Every branch uses the same skip rule: skipToGroupEnd() replaces drawing when the
                // masked flags equal 2 and the composer is skipping.
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    QrContentFormsKt.QrTypeScreen(this.format, composer, 0);
                }
                return unit;
            case 1:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Renders this same format through branch 0 inside AppTheme.
                    ThemeKt.AppTheme(null, false, (Function2) ComposableLambdaKt.rememberComposableLambda(-971295550, true, new BarcodeContent(this.format, 0), composer, 54), composer, 384, 3);
                }
                return unit;
            case 2:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Branches 2 and 3 show the same label; only branch 2 applies the titleLarge style.
                    CreateFormPartsKt.TypeLabel(this.format, true, composer, 0);
                }
                return unit;
            case 3:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    CreateFormPartsKt.TypeLabel(this.format, false, composer, 0);
                }
                return unit;
            default:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The type's icon, 24 dp: social types keep their own colours, all others are
                    // tinted with the current content colour.
                    CreateFormPartsKt.TypeIcon(this.format, composer, 0);
                }
                return unit;
        }
    }
}
