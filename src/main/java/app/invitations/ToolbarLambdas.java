package app.invitations;

/**
 * Holders for ScreenContent indices 5 to 9. ScreenContent cases 6 and 7 read the first two, which
 * nests those bodies inside one another.
 */
public abstract class ToolbarLambdas {
    public static final T0.a bottomBarItem;
    public static final T0.a bottomBarShareItem;
    public static final T0.a bottomBarEditItem;
    public static final T0.a bottomBarDeleteItem;
    public static final T0.a bottomBarSaveItem;

    static {
        bottomBarItem = new T0.a(-17268640, ScreenContent.pageListHeaderContent, false);
        bottomBarShareItem = new T0.a(-1212531899, ScreenContent.pageListItemContent, false);
        bottomBarEditItem = new T0.a(1706328477, ScreenContent.closePageIconContent, false);
        bottomBarDeleteItem = new T0.a(1799775242, ScreenContent.closeButtonContent, false);
        bottomBarSaveItem = new T0.a(2120070411, ScreenContent.settingsTitleContent, false);
    }
}
