/*
 * Holds the arguments of ContentComposables.Content and, when the composer invokes it, either
 * skips its group or calls Content with them and a fixed flag value of 384.
 */
package app.ui.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

class ContentLambda(
    val modifier: Modifier,
    val animationState: e0.O_2?,
    val holder: MutableState<*>?,
    val config: i0.C0?,
    val shape: e1.Z_2?,
    val color: Long,
    val elevation: Float,
    val shadowElevation: Float,
    val border: i0.u_2?,
    val content: T0.a?
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // When the low two bits of i equal 2 while the composer is skipping, the whole group is
        // skipped.
        if ((i and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ContentComposables.Content(
                this.modifier, this.animationState, this.holder, this.config, this.shape,
                this.color, this.elevation, this.shadowElevation, this.border, this.content,
                composer, 384
            )
        }
    }
}
