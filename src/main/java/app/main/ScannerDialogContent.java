/*
 * Composable body that calls V3_2.k with an ActivityAction bound to the activity and a fixed
 * content wrapper, with id choosing the pair. Id 0 uses action kind 0 with
 * ScreenComposables.topBarContent, id 1 uses kind 14 with CropComposables.deleteButtonContent, and
 * any other id uses kind 15 with SheetLambdas.sheetFooter.
 */
package app.main;

import I0.V3_2;

import app.crop.ui.CropComposables;

import app.invitations.SheetLambdas;

public final class ScannerDialogContent implements Sa.n_2 {
    public final int id;
    public final c.k_2 activity;

    public ScannerDialogContent(c.k_2 componentActivity, int i) {
        this.id = i;
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        L0.q_2 composer = (L0.q_2) obj;
        switch (id) {
            case 0:
                // Each branch returns early when the masked flags equal 2 and z() is true, after
                // N() skips the group.
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                    return Fa.D_2.a;
                }
                // A new ActivityAction is made on every composition; it is not cached through the
                // composer.
                ActivityAction action = new ActivityAction(this.activity, 0);
                T0.a topBar = ScreenComposables.topBarContent;
                // Only the action and the content wrapper differ between branches. The remaining
                // arguments, including 196608 and 30, are identical in all three.
                V3_2.k(action, null, false, null, null, topBar, composer, 196608, 30);
                return Fa.D_2.a;
            case 1:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                    return Fa.D_2.a;
                }
                ActivityAction action2 = new ActivityAction(this.activity, 14);
                T0.a dialogFooterDeleteButton = CropComposables.deleteButtonContent;
                V3_2.k(action2, null, false, null, null, dialogFooterDeleteButton, composer, 196608, 30);
                return Fa.D_2.a;
            default:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                    return Fa.D_2.a;
                }
                ActivityAction action3 = new ActivityAction(this.activity, 15);
                T0.a modalBottomSheetFooter = SheetLambdas.sheetFooter;
                V3_2.k(action3, null, false, null, null, modalBottomSheetFooter, composer, 196608, 30);
                return Fa.D_2.a;
        }
    }
}
