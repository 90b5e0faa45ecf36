/*
 * Callback that takes a Boolean checked value and launches a coroutine in scope through jc.E_2.w,
 * giving it the history item, the checked value and the state. A nonzero variant uses
 * FavoriteToggleContinuation and variant 0 uses SetFavoriteCoroutine. Both return at once without
 * waiting for the coroutine to finish.
 */
package app.invitations;

import app.history.HistoryItem;

public final class ToggleLauncher implements Sa.k_2 {
    public final int variant;
    public final oc.e scope;
    public final HistoryItem item;
    public final L0.d0_2 state;

    public ToggleLauncher(final oc.e scope, final HistoryItem item, final L0.d0_2 state, final int variant) {
        this.variant = variant;
        this.scope = scope;
        this.item = item;
        this.state = state;
    }

    @Override
    public final Object invoke(final Object o) {
        final int variant = this.variant;
        // Unboxed before the branch, so both variants receive the same primitive value.
        final boolean checked = (Boolean)o;
        if (variant != 0) {
            jc.E_2.w(this.scope, null, null, new FavoriteToggleContinuation(this.item, checked, this.state, null), 0x3);
            return Fa.D_2.a;
        }
        jc.E_2.w(this.scope, null, null, new SetFavoriteCoroutine(this.item, checked, this.state, null), 0x3);
        return Fa.D_2.a;
    }
}
