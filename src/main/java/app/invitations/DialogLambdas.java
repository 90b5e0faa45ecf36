/*
 * Creates three T0.a values once at class load, each from a distinct int, a content singleton and
 * false: confirm uses ScreenContent.textContent, dismiss uses emptyContent, and content uses
 * TextButtonContent.INSTANCE.
 */
package app.invitations;

public abstract class DialogLambdas {
    public static final T0.a dialogConfirmItem;
    public static final T0.a dialogDismissItem;
    public static final T0.a dialogContentItem;

    static {
        dialogConfirmItem = new T0.a(-1234758414, ScreenContent.textContent, false);
        dialogDismissItem = new T0.a(435570429, ScreenContent.emptyContent, false);
        TextButtonContent textButtonContent = TextButtonContent.INSTANCE;
        dialogContentItem = new T0.a(1354268301, textButtonContent, false);
    }
}
