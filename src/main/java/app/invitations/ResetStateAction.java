/*
 * Zero-argument action that clears the loading flag, copies the title of a DialogData into the
 * text state, and passes that text to an optional callback.
 */
package app.invitations;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


public final class ResetStateAction implements Function0 {
    public final DialogData result;
    public final Function1 onResult;
    public final MutableState text;
    public final MutableState loading;

    /**
     * The third argument becomes loading and the fourth becomes text, the reverse of the field
     * declaration order.
     */
    public ResetStateAction(DialogData dialogData, Function1 function1, MutableState mutableState, MutableState mutableState2) {
        this.result = dialogData;
        this.onResult = function1;
        this.loading = mutableState;
        this.text = mutableState2;
    }

    @Override
    public final Object invoke() {
        this.loading.setValue(Boolean.FALSE);
        this.text.setValue(this.result.getTitle());
        Function1 function1 = this.onResult;
        if (function1 != null) {
            // The text is read back from state after setValue, so the callback sees the new title.
            function1.invoke((String) this.text.getValue());
        }
        return Unit.INSTANCE;
    }
}
