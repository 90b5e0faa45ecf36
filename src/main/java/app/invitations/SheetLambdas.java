package app.invitations;

/**
 * Holders for ScreenContent indices 21 to 23. ScreenContent case 22 reads sheetHeader.
 */
public abstract class SheetLambdas {
    public static final T0.a sheetHeader;
    public static final T0.a sheetBody;
    public static final T0.a sheetFooter;

    static {
        sheetHeader = new T0.a(-1388125597, ScreenContent.urlScreenContent, false);
        sheetBody = new T0.a(1648040635, ScreenContent.sheetScaffoldContent, false);
        sheetFooter = new T0.a(1682211492, ScreenContent.defaultIconContent, false);
    }
}
