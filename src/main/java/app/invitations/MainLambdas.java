/*
 * Holds five ComposableLambda values made once at class load, each wrapping one of ScreenContent's
 * first five singletons with its own int key and tracked false. Go by the bodies: topBarItem draws
 * a title, topBarCopyItem the back arrow described Return to last page, topBarBackItem a paste
 * icon, topBarCloseItem a home icon, and topBarSettingsItem the copy icon.
 */
package app.invitations;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MainLambdas {
    public static final ComposableLambda topBarItem;
    public static final ComposableLambda topBarCopyItem;
    public static final ComposableLambda topBarBackItem;
    public static final ComposableLambda topBarCloseItem;
    public static final ComposableLambda topBarSettingsItem;

    static {
        topBarItem = ComposableLambdaKt.composableLambdaInstance(-551548536, false, ScreenContent.emptyTitleContent);
        topBarCopyItem = ComposableLambdaKt.composableLambdaInstance(-1167915993, false, ScreenContent.returnToLastPageContent);
        topBarBackItem = ComposableLambdaKt.composableLambdaInstance(712142297, false, ScreenContent.backIconContent);
        topBarCloseItem = ComposableLambdaKt.composableLambdaInstance(732014774, false, ScreenContent.returnToCreatePageContent);
        topBarSettingsItem = ComposableLambdaKt.composableLambdaInstance(-683645555, false, ScreenContent.copyButtonContent);
    }
}
