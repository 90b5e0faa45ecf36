package app.invitations;

/**
 * Holders for ScreenContent indices 10 to 13. ScreenContent cases 11 and 12 read listItemTitle and
 * listItemSubtitle.
 */
public abstract class ListLambdas {
    public static final T0.a listItemTitle;
    public static final T0.a listItemSubtitle;
    public static final T0.a listItemIcon;
    public static final T0.a listItemAction;

    static {
        listItemTitle = new T0.a(-1394082410, ScreenContent.paywallContent, false);
        listItemSubtitle = new T0.a(70593979, ScreenContent.surfaceContent, false);
        listItemIcon = new T0.a(-1807930861, ScreenContent.scaffoldContent, false);
        listItemAction = new T0.a(-729106586, ScreenContent.closeIconContent, false);
    }
}
