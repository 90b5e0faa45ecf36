/*
 * Holds three static T0.a values built once, each pairing a fixed integer with a
 * ComposableSingletons entry and false.
 */
package app.qrcode.template;

public abstract class HeadlineTextStyles {

    public static final T0.a deleteMessage = new T0.a(1200735384, ComposableSingletons.deleteMessage, false);

    public static final T0.a deleteLabel = new T0.a(182155300, ComposableSingletons.deleteLabel, false);

    public static final T0.a deleteConfirmLabel = new T0.a(19135515, ComposableSingletons.deleteConfirmLabel, false);
}
