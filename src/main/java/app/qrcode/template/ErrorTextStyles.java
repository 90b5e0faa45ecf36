/*
 * Holds three static T0.a values, each built once from a fixed integer, a ComposableSingletons
 * entry and false.
 */
package app.qrcode.template;

public abstract class ErrorTextStyles {

    public static final T0.a deleteTitle = new T0.a(1685339903, ComposableSingletons.deleteTitle, false);

    public static final T0.a renameTitle = new T0.a(-546670680, ComposableSingletons.renameTitle, false);

    public static final T0.a saveTitle = new T0.a(2104347847, ComposableSingletons.saveTitle, false);
}
