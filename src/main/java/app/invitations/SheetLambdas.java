/*
 * Holds three ComposableLambda values made at class load with distinct int keys: sheetHeader draws
 * UrlScreen, sheetBody wraps sheetHeader in AppTheme, and sheetFooter draws the back arrow with no
 * description through ScreenContent's default branch.
 */
package app.invitations;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SheetLambdas {
    public static final ComposableLambda sheetHeader;
    public static final ComposableLambda sheetBody;
    public static final ComposableLambda sheetFooter;

    static {
        sheetHeader = ComposableLambdaKt.composableLambdaInstance(-1388125597, false, ScreenContent.urlScreenContent);
        sheetBody = ComposableLambdaKt.composableLambdaInstance(1648040635, false, ScreenContent.sheetScaffoldContent);
        sheetFooter = ComposableLambdaKt.composableLambdaInstance(1682211492, false, ScreenContent.defaultIconContent);
    }
}
