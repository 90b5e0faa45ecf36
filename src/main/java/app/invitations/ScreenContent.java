/*
 * Serves as 24 composable bodies from one Function2 class: each static instance fixes an index,
 * and invoke switches on it to draw a text, an icon, a whole screen, or AppTheme or ScreenSurface
 * around another entry. The holder classes ToolbarLambdas, ListLambdas, SettingsLambdas,
 * SheetLambdas, MainLambdas and DialogLambdas wrap these instances once at class load, and several
 * cases here call back into those holders, so entries nest: closePageIconContent themes
 * bottomBarShareItem, whose body surfaces bottomBarItem, whose body draws AppContent. The Composer
 * argument is used for every call in the chosen branch.
 */
package app.invitations;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.rounded.ArrowBackKt;
import androidx.compose.material.icons.rounded.CloseKt;
import androidx.compose.material.icons.rounded.ContentCopyKt;
import androidx.compose.material.icons.rounded.ContentPasteKt;
import androidx.compose.material.icons.rounded.HomeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.qrcode.AppContentKt;
import app.qrcode.UrlScreenKt;
import app.theme.ThemeKt;
import im.fdx.qrcode.R;

/**
 * The index given to the constructor is not range-checked; 0 to 22 have their own case, and 23 or
 * any other value reaches default, which draws the back arrow with no description.
 */
public final class ScreenContent implements Function2 {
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
    /**
     * Fixed at construction and read only by the switch in invoke.
     */
    public final int index;

    public ScreenContent(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Read only by case 0, which shows it in the titleLarge style.
        String str = "";
        Unit unit = Unit.INSTANCE;
        // The first argument must be a Composer and the second a Number. Any other type throws
        // ClassCastException before any case runs.
        Composer composer = (Composer) obj;
        // Several indices draw the same thing: 9, 17 and the default each show the back arrow with
        // no description, and 2 and 18 the paste icon with none.
        switch (this.index) {
            case 0:
                // Every case starts with this guard. 11 is binary 1011, so a flag of 6 (0110)
                // gives 2 and can skip, while 3 gives 3 and the body always runs. Keep the guard
                // first so a skipped pass calls skipToGroupEnd() and returns before anything is emitted.
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // Typography comes from LocalTypography through composer.consume, so the style
                // follows the enclosing theme; the same lookup serves cases 8, 16 and 19.
                ScreenPartsKt.ScreenText(str, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleLarge(), composer, 0);
                return unit;
            case 1:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // Unlike 9, 17 and the default, this back arrow carries a content description; it
                // is the body of MainLambdas.topBarCopyItem.
                ScreenPartsKt.ScreenIcon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Rounded.INSTANCE), "Return to last page", 0, 0, false, composer, 0);
                return unit;
            case 2:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // Paste icon with a null description, the body of MainLambdas.topBarBackItem.
                ScreenPartsKt.ScreenIcon(ContentPasteKt.getContentPaste(Icons.Rounded.INSTANCE), null, 0, 0, false, composer, 0);
                return unit;
            case 3:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // Home icon described Return to create page, the body of
                // MainLambdas.topBarCloseItem.
                ScreenPartsKt.ScreenIcon(HomeKt.getHome(Icons.Rounded.INSTANCE), "Return to create page", 0, 0, false, composer, 0);
                return unit;
            case 4:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // This is the only case here that pads the icon, by 4.
                ScreenPartsKt.ScreenIcon(ContentCopyKt.getContentCopy(Icons.Rounded.INSTANCE), "copy", 4, 0, false, composer, 0);
                return unit;
            case 5:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // Innermost step of the toolbar chain, reached through
                // ToolbarLambdas.bottomBarItem, which cases 6 and 7 call in turn.
                AppContentKt.AppContent(composer, 0);
                return unit;
            case 6:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // Puts ToolbarLambdas.bottomBarItem, that is case 5, inside ScreenSurface; this
                // body is bottomBarShareItem.
                ScreenPartsKt.ScreenSurface((Function2) ToolbarLambdas.bottomBarItem, composer, 0);
                return unit;
            case 7:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // Themes bottomBarShareItem, so the order is AppTheme, then ScreenSurface, then
                // AppContent. The 384 and 3 match cases 12, 15 and 22.
                ThemeKt.AppTheme(null, false, (Function2) ToolbarLambdas.bottomBarShareItem, composer, 384, 3);
                return unit;
            case 8:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // Cases 8, 16 and 19 follow one pattern: a resource string plus a style field from
                // the theme. Only case 8 uses headlineMedium; the other two use titleLarge.
                String string = StringResources_androidKt.stringResource(R.string.gift_title, composer, 0);
                Typography themeColors = (Typography) composer.consume(TypographyKt.getLocalTypography());
                // This gift_title text is the body of ToolbarLambdas.bottomBarDeleteItem.
                ScreenPartsKt.ScreenText(string, themeColors.getHeadlineMedium(), composer, 0);
                return unit;
            case 9:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // Back arrow with no description, the body of ToolbarLambdas.bottomBarSaveItem.
                ScreenPartsKt.ScreenIcon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Rounded.INSTANCE), null, 0, 0, false, composer, 0);
                return unit;
            case 10:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // Innermost step of the list chain, reached through ListLambdas.listItemTitle.
                PaywallScreenKt.PaywallContent(composer, 0);
                return unit;
            case 11:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // Surfaces ListLambdas.listItemTitle, that is case 10; this body is
                // listItemSubtitle.
                ScreenPartsKt.ScreenSurface((Function2) ListLambdas.listItemTitle, composer, 0);
                return unit;
            case 12:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // Themes listItemSubtitle, giving AppTheme, then ScreenSurface, then
                // PaywallContent; this body is ListLambdas.listItemIcon.
                ThemeKt.AppTheme(null, false, (Function2) ListLambdas.listItemSubtitle, composer, 384, 3);
                return unit;
            case 13:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // The rounded close icon (the library's own Icons.Rounded.Close), 24 by 24, tinted gray.
                ScreenPartsKt.ScreenIcon(CloseKt.getClose(Icons.Rounded.INSTANCE), "close page", 0, 24, true, composer, 0);
                return unit;
            case 14:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // Reached through SettingsLambdas.settingsTitle, so case 15 runs this inside
                // AppTheme.
                ResultScreenKt.HandleShareIntent(composer, 0);
                return unit;
            case 15:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // Themes settingsTitle, that is case 14; this body is
                // SettingsLambdas.settingsSummary.
                ThemeKt.AppTheme(null, false, (Function2) SettingsLambdas.settingsTitle, composer, 384, 3);
                return unit;
            case 16:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // The settings string in titleLarge, the body of SettingsLambdas.settingsIcon.
                String string2 = StringResources_androidKt.stringResource(R.string.settings, composer, 0);
                Typography themeColors2 = (Typography) composer.consume(TypographyKt.getLocalTypography());
                ScreenPartsKt.ScreenText(string2, themeColors2.getTitleLarge(), composer, 0);
                return unit;
            case 17:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // Body of SettingsLambdas.settingsSwitch, with output identical to cases 9 and 23.
                ScreenPartsKt.ScreenIcon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Rounded.INSTANCE), null, 0, 0, false, composer, 0);
                return unit;
            case 18:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // Body of SettingsLambdas.settingsAction, with output identical to case 2.
                ScreenPartsKt.ScreenIcon(ContentPasteKt.getContentPaste(Icons.Rounded.INSTANCE), null, 0, 0, false, composer, 0);
                return unit;
            case 19:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // The got_it string in titleLarge, used as DialogLambdas.dialogConfirmItem.
                String string3 = StringResources_androidKt.stringResource(R.string.got_it, composer, 0);
                Typography themeColors3 = (Typography) composer.consume(TypographyKt.getLocalTypography());
                ScreenPartsKt.ScreenText(string3, themeColors3.getTitleLarge(), composer, 0);
                return unit;
            case 20:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // Nothing is emitted after the guard; this empty body backs
                // DialogLambdas.dialogDismissItem.
                return unit;
            case 21:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // Reached through SheetLambdas.sheetHeader, so case 22 runs it inside AppTheme.
                UrlScreenKt.UrlScreen(composer, 0);
                return unit;
            case 22:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // Themes sheetHeader, that is case 21; this body is SheetLambdas.sheetBody.
                ThemeKt.AppTheme(null, false, (Function2) SheetLambdas.sheetHeader, composer, 384, 3);
                return unit;
            default:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // Among the singletons only index 23, defaultIconContent, reaches here; it backs
                // SheetLambdas.sheetFooter.
                ScreenPartsKt.ScreenIcon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Rounded.INSTANCE), null, 0, 0, false, composer, 0);
                return unit;
        }
    }
}
