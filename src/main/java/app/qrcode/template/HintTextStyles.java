/*
 * Holds two T0.a values wrapping HintTextItem.ITEM_4 and ITEM_5, each with a fixed integer.
 */
package app.qrcode.template;

public abstract class HintTextStyles {

    public static final T0.a item4 = new T0.a(1848493439, HintTextItem.ITEM_4, false);

    public static final T0.a item5 = new T0.a(-1661139416, HintTextItem.ITEM_5, false);
}
