/*
 * Draws one text label, looked up by L5.W_2.b from a fixed id. It calls composer.N() instead when
 * the masked changedMask equals 16 and composer.z() returns true.
 */
package app.invitations

object TextButtonContent : Function3<n0.v0_2, L0.q_2, Int, Unit> {
    override fun invoke(rowScope: n0.v0_2, composer: L0.q_2, changedMask: Int) {
        if ((changedMask and 0x51) == 16 && composer.z()) {
            composer.N()
        } else {
            I0.Q5_2.b(
                L5.W_2.b(2131886148, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 0, 0, 131070,
            )
        }
    }
}
