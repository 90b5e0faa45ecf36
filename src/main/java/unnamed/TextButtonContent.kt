/*
 * Holds the arguments of one LabelledButton or StyledButton call, so that invoking it with a
 * Composer repeats that call. The two public constructors set kind to 0 or 1 and store their
 * arguments in shared fields. The slot named extra carries a different type for each kind, and
 * invoke casts it back according to kind.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import components.LabelledButton
import components.StyledButton

/** Restart lambda that recomposes one of two button variants with its original arguments. */
class TextButtonContent private constructor(
    @JvmField val kind: Int,
    @JvmField val modifier: X0.q_2?,
    @JvmField val value: Int?,
    @JvmField val text: String?,
    @JvmField val appearance: e1.v_2?,
    @JvmField val extra: Any?,
    @JvmField val onClick: (() -> Any?)?,
    @JvmField val changed: Int,
    @JvmField val defaults: Int
) : (Composer, Int) -> Unit {

    constructor(
        modifier: X0.q_2?,
        value: Int?,
        text: String?,
        appearance: e1.v_2?,
        secondValue: Int?,
        onClick: (() -> Any?)?,
        changed: Int,
        defaults: Int
    ) : this(0, modifier, value, text, appearance, secondValue, onClick, changed, defaults)

    /**
     * For kind 1, style goes into extra, and value keeps its own field.
     */
    constructor(
        modifier: X0.q_2?,
        style: k1.f_2?,
        text: String?,
        appearance: e1.v_2?,
        value: Int?,
        onClick: (() -> Any?)?,
        changed: Int,
        defaults: Int
    ) : this(1, modifier, value, text, appearance, style, onClick, changed, defaults)

    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            // text must be non-null for both kinds, but onClick must be non-null only for kind 0.
            // The flags argument is ignored, and the saved changed mask with bit 0 set is passed
            // on instead.
            0 -> LabelledButton(
                modifier,
                value,
                text!!,
                appearance,
                extra as Int?,
                onClick!!,
                composer,
                updateChangedFlags(changed or 1),
                defaults
            )
            else -> StyledButton(
                modifier,
                extra as k1.f_2?,
                text!!,
                appearance,
                value,
                onClick,
                composer,
                updateChangedFlags(changed or 1),
                defaults
            )
        }
    }
}
