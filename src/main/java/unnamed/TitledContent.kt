/*
 * Holds the arguments of one LabelButton or SettingRow call, so that invoking it with a Composer
 * repeats that call. Each public constructor fixes kind and stores its arguments in shared fields.
 * extra and content hold different types for each kind, and invoke casts them back according to
 * kind.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import components.LabelButton
import settings.SettingRow

/** Restart lambda that recomposes a labelled button or a setting row with its original arguments. */
class TitledContent private constructor(
    @JvmField val kind: Int,
    @JvmField val modifier: X0.q_2?,
    @JvmField val title: String?,
    @JvmField val extra: Any?,
    @JvmField val style: k1.f_2?,
    @JvmField val content: Function<*>?,
    @JvmField val changed: Int,
    @JvmField val defaults: Int
) : (Composer, Int) -> Unit {

    /**
     * Gives kind 1: subtitle goes into extra and content keeps its T0.a value.
     */
    constructor(
        modifier: X0.q_2?,
        title: String?,
        subtitle: String?,
        style: k1.f_2?,
        content: T0.a?,
        changed: Int,
        defaults: Int
    ) : this(1, modifier, title, subtitle, style, content, changed, defaults)

    constructor(
        modifier: X0.q_2?,
        style: k1.f_2?,
        text: String?,
        appearance: e1.v_2?,
        onClick: (() -> Any?)?,
        changed: Int,
        defaults: Int
    ) : this(0, modifier, text, appearance, style, onClick, changed, defaults)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            // title may be null for kind 0 but must be non-null for kind 1. In both cases the
            // flags argument is ignored in favour of the saved changed mask with bit 0 set.
            0 -> LabelButton(
                modifier,
                style,
                title,
                extra as e1.v_2?,
                content as () -> Any?,
                composer,
                updateChangedFlags(changed or 1),
                defaults
            )
            else -> SettingRow(
                modifier,
                title!!,
                extra as String?,
                style,
                content as T0.a?,
                composer,
                updateChangedFlags(changed or 1),
                defaults
            )
        }
    }
}
