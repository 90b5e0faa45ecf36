/*
 * Stores every argument of StyledComposables.Styled and calls Styled with them whenever invoked,
 * ignoring i and doing no skip check of its own.
 */
package app.ui.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class StyledLambda(
    val selected: Boolean,
    val onClick: Function0<Unit>?,
    val content: T0.a?,
    val modifier: Modifier,
    val enabled: Boolean,
    val leading: Function2<Composer, Int, Unit>?,
    val trailing: Function2<Composer, Int, Unit>?,
    val badge: Function2<Composer, Int, Unit>?,
    val shape: e1.Z_2?,
    val colors: StyledColors?,
    val elevation: StyledElevation?,
    val border: i0.u_2?,
    val interactionSource: m0.k_2?,
    val changed: Int,
    val changed1: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // Only the first change mask gets bit 0 set before going through L0.e.a0; changed1 goes
        // through a0 exactly as stored.
        StyledComposables.Styled(
            selected, onClick, content, modifier, enabled,
            leading, trailing, badge, shape, colors,
            elevation, border, interactionSource,
            composer, L0.e.a0(changed or 1), L0.e.a0(changed1)
        )
    }
}
