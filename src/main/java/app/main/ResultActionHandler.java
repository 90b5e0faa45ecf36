package app.main;

import L0.d0_2;

import app.qrcode.QrCodeScreenKt;
import app.qrcode.QrActionsKt;

import android.graphics.Bitmap;
import android.os.Bundle;

public final class ResultActionHandler implements Sa.a {
    public final c.k_2 activity;
    public final int id;
    public final d0_2 resultState;

    public ResultActionHandler(c.k_2 componentActivity, d0_2 mutableState, int i) {
        this.id = i;
        this.activity = componentActivity;
        this.resultState = mutableState;
    }

    /**
     * This constructor always selects the print branch.
     */
    public ResultActionHandler(d0_2 mutableState, c.k_2 componentActivity) {
        this.id = 3;
        this.resultState = mutableState;
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        Fa.D_2 unit = Fa.D_2.a;
        switch (id) {
            case 0:
                // Ids 0 to 2 need resultState to hold an L1.B_2; the phone case prefixes its text
                // with "tel:".
                QrActionsKt.handleInput(this.activity, ((L1.B_2) this.resultState.getValue()).a.A, "WEBSITE");
                return unit;
            case 1:
                QrActionsKt.handleInput(this.activity, ((L1.B_2) this.resultState.getValue()).a.A, "TEXT");
                return unit;
            case 2:
                QrActionsKt.handleInput(this.activity, "tel:" + ((L1.B_2) this.resultState.getValue()).a.A, "PHONE");
                return unit;
            default:
                // Any other id reads resultState as a Bitmap; the event is logged even when it is
                // null and nothing prints.
                S6.a.a().a("create_result_print", new Bundle());
                Bitmap bitmap = (Bitmap) this.resultState.getValue();
                if (bitmap != null) {
                    QrCodeScreenKt.printBitmap(this.activity, bitmap);
                }
                return unit;
        }
    }
}
