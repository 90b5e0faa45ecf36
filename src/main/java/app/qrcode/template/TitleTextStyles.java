/*
 * Holds four T0.a values wrapping HintTextItem.ITEM_0 to ITEM_3. With HintTextStyles and
 * SubtitleTextStyles, they cover ITEM_0 through ITEM_6.
 */
package app.qrcode.template;

public abstract class TitleTextStyles {

    public static final T0.a item0 = new T0.a(-1686063829, HintTextItem.ITEM_0, false);

    public static final T0.a item1 = new T0.a(1377586099, HintTextItem.ITEM_1, false);

    public static final T0.a item2 = new T0.a(460682512, HintTextItem.ITEM_2, false);

    public static final T0.a item3 = new T0.a(-150586546, HintTextItem.ITEM_3, false);
}
