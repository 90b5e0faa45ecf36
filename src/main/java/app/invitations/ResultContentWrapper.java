package app.invitations;

import app.history.HistoryItem;
import app.qrcode.QrCodeScreenKt;

public final class ResultContentWrapper implements Sa.n_2 {
    public final int changed;
    public final HistoryItem qrCode;
    public final boolean visible;

    public ResultContentWrapper(HistoryItem historyItem, boolean z, int i) {
        this.qrCode = historyItem;
        this.visible = z;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        L0.q_2 composer = (L0.q_2) obj;
        ((Integer) obj2).intValue();
        // The lowest bit is set before a0: a changed value of 8 becomes 9 first.
        int updateChangedFlags = L0.e.a0(this.changed | 1);
        QrCodeScreenKt.QrCodeScaffold(this.qrCode, this.visible, composer, updateChangedFlags);
        return Fa.D_2.a;
    }
}
