/*
 * Zero-argument action that boxes its stored int, passes it to the stored one-argument callback
 * and returns Unit. Both branches of the variant switch behave identically, so any variant value
 * gives the same result.
 */
package app.qrcode.template;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntCallbackAction implements Function0 {

    public final int variant;

    public final Function1 callback;

    public final int value;

    public IntCallbackAction(Function1 callback, int value, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                Integer boxed = this.value;
                this.callback.invoke(boxed);
                return Unit.INSTANCE;
            }
            default: {
                Integer boxed = this.value;
                this.callback.invoke(boxed);
                return Unit.INSTANCE;
            }
        }
    }
}
