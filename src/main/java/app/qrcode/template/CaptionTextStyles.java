/*
 * Holds five static T0.a values, each built from a fixed integer, a ComposableSingletons entry and
 * false. NavigationItems variant 1 hands homeIcon to V3_2.k.
 */
package app.qrcode.template;

public abstract class CaptionTextStyles {

    public static final T0.a bitmapPreview = new T0.a(643009805, ComposableSingletons.bitmapPreview, false);

    public static final T0.a deleteDialog = new T0.a(2039753061, ComposableSingletons.deleteDialog, false);

    public static final T0.a helpText = new T0.a(-1149065698, ComposableSingletons.helpText, false);

    public static final T0.a homeIcon = new T0.a(1147041503, ComposableSingletons.homeIcon, false);

    public static final T0.a homeLabel = new T0.a(-1196731472, ComposableSingletons.homeLabel, false);
}
