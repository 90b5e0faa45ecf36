/*
 * Holds three shared composable content wrappers, each pairing a fixed key with a lambda from
 * ButtonContentLambda or TitleContent.
 */
package app.main;

public abstract class ButtonComposables {
    public static final T0.a iconContent = new T0.a(-371300279, ButtonContentLambda.modalSheet, false);
    public static final T0.a labelContent = new T0.a(2068414769, TitleContent.alternateInstance, false);
    public static final T0.a footerContent = new T0.a(428342421, ButtonContentLambda.elevatedCard, false);
}
