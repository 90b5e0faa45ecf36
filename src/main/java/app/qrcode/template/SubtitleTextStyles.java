/*
 * Holds three T0.a values with fixed integers: two wrap ComposableSingletons entries and item6
 * wraps HintTextItem.ITEM_6.
 */
package app.qrcode.template;

public abstract class SubtitleTextStyles {

    public static final T0.a confirmLabel = new T0.a(-1665764229, ComposableSingletons.confirmLabel, false);

    public static final T0.a cancelLabel = new T0.a(855941220, ComposableSingletons.cancelLabel, false);

    public static final T0.a item6 = new T0.a(839373863, HintTextItem.ITEM_6, false);
}
