/*
 * Three shared content wrappers under fixed keys: TitleContent's back-arrow instance, and
 * ButtonContentLambda's okButton and cancelButton.
 */
package app.main;

public abstract class ScreenComposables {
    public static final T0.a topBarContent = new T0.a(-748301760, TitleContent.emptyInstance, false);
    public static final T0.a dialogContent = new T0.a(387207769, ButtonContentLambda.okButton, false);
    public static final T0.a sheetContent = new T0.a(1035800539, ButtonContentLambda.cancelButton, false);
}
