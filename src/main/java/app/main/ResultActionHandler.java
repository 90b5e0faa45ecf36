/*
 * Click handler whose effect depends on id. Ids 0 to 2 send the text held in resultState to
 * QrActionsKtKt.handleInput, tagged WEBSITE, TEXT or PHONE. Any other id logs a print event and
 * prints the bitmap held in resultState when there is one.
 */
package app.main;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import app.analytics2.FirebaseAnalyticsHolder;
import app.qrcode.PrintBitmapKt;
import app.qrcode.QrActionsKtKt;

import android.graphics.Bitmap;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResultActionHandler implements Function0<Unit> {
    public final ComponentActivity activity;
    public final int id;
    public final MutableState resultState;

    /**
     * The id given here picks the branch. Any value other than 0, 1 or 2 goes to the print path,
     * so resultState must then hold a Bitmap or null.
     */
    public ResultActionHandler(ComponentActivity componentActivity, MutableState mutableState, int i) {
        this.id = i;
        this.activity = componentActivity;
        this.resultState = mutableState;
    }

    /**
     * This constructor fixes id at 3, the print branch, so resultState is cast to Bitmap on
     * invoke.
     */
    public ResultActionHandler(MutableState mutableState, ComponentActivity componentActivity) {
        this.id = 3;
        this.resultState = mutableState;
        this.activity = componentActivity;
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        switch (id) {
            case 0:
                // Ids 0 to 2 need resultState to hold a TextFieldValue; the phone case prefixes its text
                // with "tel:".
                QrActionsKtKt.handleInput(this.activity, ((TextFieldValue) this.resultState.getValue()).getText(), "WEBSITE");
                return unit;
            case 1:
                QrActionsKtKt.handleInput(this.activity, ((TextFieldValue) this.resultState.getValue()).getText(), "TEXT");
                return unit;
            case 2:
                QrActionsKtKt.handleInput(this.activity, "tel:" + ((TextFieldValue) this.resultState.getValue()).getText(), "PHONE");
                return unit;
            default:
                // The event is logged before the null check, so it is recorded even when there is
                // no bitmap to print.
                FirebaseAnalyticsHolder.INSTANCE.getAnalytics().logEvent("create_result_print", new Bundle());
                Bitmap bitmap = (Bitmap) this.resultState.getValue();
                // A null bitmap skips printing, and the handler still returns unit.
                if (bitmap != null) {
                    PrintBitmapKt.printBitmap(this.activity, bitmap);
                }
                return unit;
        }
    }
}
