/*
 * Runs one teardown action on a stored target each time a() is called, with the action chosen by
 * kind. The actions include recycling a pending bitmap, dismissing dialogs, removing a popup view,
 * clearing fields, cancelling callbacks and draining a queue. The target is cast to the type its
 * kind expects, so a mismatched pair throws ClassCastException.
 */
package capture;

import A0.a0_2;

import Fa.D_2;

import I0.U2_2;

import L0.I_2;
import L0.k0_2;

import V1.r_2;
import V1.v_2;

import android.graphics.Bitmap;

import androidx.lifecycle.Y_2;

import q0.G_2;
import q0.P_2;
import q0.U_2;

import x1.o0_2;

public final class CleanupTask implements I_2 {
    /**
     * Selects the switch branch: values 0 to 11 each have their own case, and any other value
     * falls to the default.
     */
    public final int kind;
    public final Object target;

    public CleanupTask(int tag, Object callback) {
        this.kind = tag;
        this.target = callback;
    }

    @Override
    public final void a() {
        switch (this.kind) {
            case 0:
                FrameCopyState state = (FrameCopyState) this.target;
                k0_2 pending = state.pending;
                // The value is read before the holder is cleared so the bitmap can still be
                // recycled; a bitmap that is already recycled is left alone.
                Bitmap bitmap = (Bitmap) pending.getValue();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                pending.setValue(null);
                // Clearing job as well leaves neither the bitmap nor the request referenced by the
                // state.
                state.job = null;
                return;
            case 1:
                U2_2 dialogWrapper = (U2_2) this.target;
                // Dismisses first, then calls e() on the wrapper's Q field; case 2 repeats the
                // same steps for r_2.
                dialogWrapper.dismiss();
                dialogWrapper.Q.e();
                return;
            case 2:
                r_2 dialog = (r_2) this.target;
                dialog.dismiss();
                dialog.Q.e();
                return;
            case 3:
                v_2 popupLayout = (v_2) this.target;
                popupLayout.e();
                Y_2.k(popupLayout, null);
                popupLayout.r0.removeViewImmediate(popupLayout);
                return;
            case 4:
                ((V4.a) this.target).d = null;
                return;
            case 5:
                d.a holder = (d.a) this.target;
                f.g_2 launcher = holder.a;
                // unit stays null only when launcher is null, so an uninitialized holder ends in
                // IllegalStateException instead of returning quietly.
                D_2 unit = null;
                if (launcher != null) {
                    launcher.c.d(launcher.d);
                    unit = D_2.a;
                }
                if (unit == null) {
                    throw new IllegalStateException("Launcher has not been initialized");
                }
                return;
            case 6:
                d.e callbackHolder = (d.e) this.target;
                // Cancels every entry in b; cases 6 and 7 differ only in the holder type.
                for (c.b_2 cancellable : callbackHolder.b) {
                    cancellable.cancel();
                }
                return;
            case 7:
                d.m_2 callbackOwner = (d.m_2) this.target;
                for (c.b_2 cancellable : callbackOwner.b) {
                    cancellable.cancel();
                }
                return;
            case 8:
                ((G_2) this.target).d = null;
                return;
            case 9:
                ((U_2) this.target).d = null;
                return;
            case 10:
                P_2 queue = (P_2) this.target;
                // The count is read once, so b() runs that many times even if a call changes what
                // g() returns: a count of 3 runs b() three times, and zero or less runs it not at
                // all.
                int count = queue.d.g();
                for (int i = 0; i < count; i++) {
                    queue.b();
                }
                return;
            case 11:
                ((a0_2) this.target).k();
                return;
            default:
                ((o0_2) this.target).a.invoke();
                return;
        }
    }
}
