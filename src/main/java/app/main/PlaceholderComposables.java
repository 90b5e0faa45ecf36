package app.main;

/**
 * Single holder built at class load and shared by every caller.
 */
public abstract class PlaceholderComposables {
    public static final T0.a placeholderContent = new T0.a(-1558694680, ButtonContentLambda.outlinedButton, false);
}
