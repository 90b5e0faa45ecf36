package app.invitations;

/**
 * Each holder pairs a fixed integer key with one ScreenContent constant. The field names do not
 * match what they wrap; for example, topBarCopyItem wraps index 1.
 */
public abstract class MainLambdas {
    public static final T0.a topBarItem;
    public static final T0.a topBarCopyItem;
    public static final T0.a topBarBackItem;
    public static final T0.a topBarCloseItem;
    public static final T0.a topBarSettingsItem;

    static {
        topBarItem = new T0.a(-551548536, ScreenContent.emptyTitleContent, false);
        topBarCopyItem = new T0.a(-1167915993, ScreenContent.returnToLastPageContent, false);
        topBarBackItem = new T0.a(712142297, ScreenContent.backIconContent, false);
        topBarCloseItem = new T0.a(732014774, ScreenContent.returnToCreatePageContent, false);
        topBarSettingsItem = new T0.a(-683645555, ScreenContent.copyButtonContent, false);
    }
}
