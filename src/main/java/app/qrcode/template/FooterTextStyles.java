/*
 * Holds two T0.a values, each built from a fixed integer and a ComposableSingletons entry.
 * PrimaryContentLambda's last two branches use them.
 */
package app.qrcode.template;

public abstract class FooterTextStyles {

    public static final T0.a createTitle = new T0.a(-1121617869, ComposableSingletons.createTitle, false);

    public static final T0.a menuIcon = new T0.a(-2016113006, ComposableSingletons.menuIcon, false);
}
