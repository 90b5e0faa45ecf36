/*
 * Holds six static T0.a values, each built from a fixed integer, a ComposableSingletons entry and
 * false. PrimaryContentLambda passes closeIcon to V3_2.k and emptyText to I0.E_2.a.
 */
package app.qrcode.template;

public abstract class LabelTextStyles {

    public static final T0.a templateList = new T0.a(-555594507, ComposableSingletons.templateList, false);

    public static final T0.a confirmDialog = new T0.a(228022685, ComposableSingletons.confirmDialog, false);

    public static final T0.a emptyText = new T0.a(1283892542, ComposableSingletons.emptyText, false);

    public static final T0.a closeIcon = new T0.a(740959487, ComposableSingletons.closeIcon, false);

    public static final T0.a returnHome = new T0.a(-711635733, ComposableSingletons.returnHome, false);

    public static final T0.a qrImage = new T0.a(769642702, ComposableSingletons.qrImage, false);
}
