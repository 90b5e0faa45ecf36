/*
 * Captures a HistoryItem, a visibility flag and a changed-flag int, and on each invoke draws
 * QrCodeScaffold from QrCodeScreenKtKt with them using the Composer it is given.
 */
package app.invitations;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.history.HistoryItem;
import app.qrcode.QrCodeScreenKtKt;

public final class ResultContentWrapper implements Function2 {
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
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is forced on before updateChangedFlags; a captured 8 is passed as 9.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        QrCodeScreenKtKt.QrCodeScaffold(this.qrCode, this.visible, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
