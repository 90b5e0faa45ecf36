package app.qrcode.template;

/**
 * Passes the fixed value to callback, autoboxed on each call. Every variant takes the same path
 * and returns the same unit.
 */
public final class IntCallbackAction implements Sa.a {

    public final int variant;

    public final Sa.k_2 callback;

    public final int value;

    public IntCallbackAction(Sa.k_2 callback, int value, int variant) {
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
                return Fa.D_2.a;
            }
            default: {
                Integer boxed = this.value;
                this.callback.invoke(boxed);
                return Fa.D_2.a;
            }
        }
    }
}
