/*
 * Holds six static T0.a values, each built once from a fixed integer, the matching
 * ComposableSingletons entry and false. NavigationItems and ScannerContentLambda pass backIcon and
 * titleText into V3_2.k and I0.E_2.a calls.
 */
package app.qrcode.template;

public abstract class ButtonTextStyles {

    public static final T0.a selector = new T0.a(1169984749, ComposableSingletons.selector, false);

    public static final T0.a previewImage = new T0.a(1921183045, ComposableSingletons.previewImage, false);

    public static final T0.a titleText = new T0.a(-1189547934, ComposableSingletons.titleText, false);

    public static final T0.a backIcon = new T0.a(1887698275, ComposableSingletons.backIcon, false);

    public static final T0.a replayIcon = new T0.a(-648816012, ComposableSingletons.replayIcon, false);

    public static final T0.a returnLabel = new T0.a(191357995, ComposableSingletons.returnLabel, false);
}
