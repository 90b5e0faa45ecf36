/*
 * Three-argument callback that turns a String and an int into a HistoryItem via
 * TextLayoutUtils.createBarcodeResult and stores it in the shared state. It then hands a
 * ResultCopyHandler for that state to jc.E_2.w with the captured scope.
 */
package app.invitations;

import app.history.HistoryItem;
import app.qrcode.TextLayoutUtils;

public final class ShareResultHandler implements Sa.o_2 {
    public final oc.e scope;
    public final L0.d0_2 state;

    public ShareResultHandler(oc.e coroutineScope, L0.d0_2 mutableState) {
        this.scope = coroutineScope;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        String str = (String) obj;
        int intValue = (Integer) obj2;
        ((Integer) obj3).intValue();
        HistoryItem createBarcodeResult = TextLayoutUtils.createBarcodeResult(intValue, str);
        L0.k0_2 localQrState = ResultScreenKt.LocalQrState;
        // The state is written before the handler is built, so the handler starts with the new
        // item already stored.
        this.state.setValue(createBarcodeResult);
        ResultCopyHandler resultCopyHandler = new ResultCopyHandler(this.state, null);
        jc.E_2.w(this.scope, null, null, resultCopyHandler, 3);
        return Fa.D_2.a;
    }
}
