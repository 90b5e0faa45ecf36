/*
 * Holds four ComposableLambda values made once at class load, each with its own int key and
 * tracked set to false. They nest: listItemIcon's body themes listItemSubtitle, whose body
 * surfaces listItemTitle, which draws PaywallContent; listItemAction draws the close icon.
 */
package app.invitations;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ListLambdas {
    public static final ComposableLambda listItemTitle;
    public static final ComposableLambda listItemSubtitle;
    public static final ComposableLambda listItemIcon;
    public static final ComposableLambda listItemAction;

    static {
        listItemTitle = ComposableLambdaKt.composableLambdaInstance(-1394082410, false, ScreenContent.paywallContent);
        listItemSubtitle = ComposableLambdaKt.composableLambdaInstance(70593979, false, ScreenContent.surfaceContent);
        listItemIcon = ComposableLambdaKt.composableLambdaInstance(-1807930861, false, ScreenContent.scaffoldContent);
        listItemAction = ComposableLambdaKt.composableLambdaInstance(-729106586, false, ScreenContent.closeIconContent);
    }
}
