package app.invitations;

import java.util.List;

/**
 * Action that clears the loading flag, copies the title into text, then reports that text.
 */
public final class ResetStateAction implements Sa.a {
    public final DialogData result;
    public final Sa.k_2 onResult;
    public final L0.d0_2 text;
    public final L0.d0_2 loading;

    /**
     * The third argument is stored as loading and the fourth as text, the reverse of the field
     * order. Callers must pass them in this order.
     */
    public ResetStateAction(DialogData dialogData, Sa.k_2 function1, L0.d0_2 mutableState, L0.d0_2 mutableState2) {
        this.result = dialogData;
        this.onResult = function1;
        this.loading = mutableState;
        this.text = mutableState2;
    }

    @Override
    public final Object invoke() {
        List presets = DialogPresets.items;
        this.loading.setValue(Boolean.FALSE);
        this.text.setValue(this.result.title);
        Sa.k_2 function1 = this.onResult;
        // A null callback still leaves both states updated.
        if (function1 != null) {
            function1.invoke((String) this.text.getValue());
        }
        return Fa.D_2.a;
    }
}
