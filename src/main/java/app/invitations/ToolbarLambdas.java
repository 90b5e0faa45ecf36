/*
 * Holds five ComposableLambda values made at class load with distinct int keys and tracked false.
 * Three of them nest: bottomBarEditItem's body themes bottomBarShareItem, whose body surfaces
 * bottomBarItem, which draws AppContent. bottomBarDeleteItem shows the gift_title string in
 * headlineMedium, and bottomBarSaveItem shows a back arrow with no description.
 */
package app.invitations;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ToolbarLambdas {
    public static final ComposableLambda bottomBarItem;
    public static final ComposableLambda bottomBarShareItem;
    public static final ComposableLambda bottomBarEditItem;
    public static final ComposableLambda bottomBarDeleteItem;
    public static final ComposableLambda bottomBarSaveItem;

    static {
        bottomBarItem = ComposableLambdaKt.composableLambdaInstance(-17268640, false, ScreenContent.pageListHeaderContent);
        bottomBarShareItem = ComposableLambdaKt.composableLambdaInstance(-1212531899, false, ScreenContent.pageListItemContent);
        bottomBarEditItem = ComposableLambdaKt.composableLambdaInstance(1706328477, false, ScreenContent.closePageIconContent);
        bottomBarDeleteItem = ComposableLambdaKt.composableLambdaInstance(1799775242, false, ScreenContent.closeButtonContent);
        bottomBarSaveItem = ComposableLambdaKt.composableLambdaInstance(2120070411, false, ScreenContent.settingsTitleContent);
    }
}
