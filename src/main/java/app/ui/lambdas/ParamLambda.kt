/*
 * Stores the arguments of one icon composable and replays them when invoked. Mode 0 casts icon to
 * k1.f_2 and calls VectorIcon; every other mode casts it to j1.b_2 and calls PainterIcon. Both
 * pass changed with bit 0 set through L0.e.a0, and pass defaults unchanged.
 */
package app.ui.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ParamLambda(
    val icon: Any?,
    val description: String?,
    val modifier: Modifier,
    val color: Long,
    val changed: Int,
    val defaults: Int,
    val mode: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        when (mode) {
            0 -> {
                val flags = L0.e.a0(changed or 1)
                IconComposables.VectorIcon(icon as k1.f_2, description, modifier, color, composer, flags, defaults)
            }
            else -> {
                val flags = L0.e.a0(changed or 1)
                IconComposables.PainterIcon(icon as j1.b_2, description, modifier, color, composer, flags, defaults)
            }
        }
    }
}
