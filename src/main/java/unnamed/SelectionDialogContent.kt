/*
 * Holds the arguments of one ToggleButton or SelectionDialog call, so that invoking it with a
 * Composer makes the same call again. Each public constructor fixes kind to 0 or 1 and packs its
 * arguments into shared fields whose meaning depends on kind. invoke switches on kind and casts
 * the fields back.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import components.ToggleButton
import settings.SelectionDialog

/** Restart lambda that recomposes a toggle button or a selection dialog with its original arguments. */
class SelectionDialogContent private constructor(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val style: k1.f_2?,
    @JvmField val label: String?,
    @JvmField val extra: Any?,
    @JvmField val flag: Boolean,
    @JvmField val handler: Function<*>?,
    @JvmField val changed: Int,
    @JvmField val defaults: Int
) : (Composer, Int) -> Unit {

    constructor(
        modifier: X0.q_2?,
        style: k1.f_2?,
        text: String?,
        appearance: e1.v_2?,
        flag: Boolean,
        onClick: (() -> Any?)?,
        changed: Int,
        defaults: Int
    ) : this(0, modifier, style, text, appearance, flag, onClick, changed, defaults)

    /**
     * For kind 1 the fields are reused: items go into target, title into label and key into extra.
     */
    constructor(
        title: String?,
        style: k1.f_2?,
        items: List<*>?,
        key: String?,
        flag: Boolean,
        onSelect: ((Any?) -> Any?)?,
        changed: Int,
        defaults: Int
    ) : this(1, items, style, title, key, flag, onSelect, changed, defaults)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) {
        // The flags argument is ignored. Instead, the saved changed mask with bit 0 set is passed
        // through updateChangedFlags. label must be non-null for both kinds, and kind 1 also needs
        // a non-null list and key.
        when (kind) {
            0 -> ToggleButton(
                target as X0.q_2?,
                style,
                label!!,
                extra as e1.v_2?,
                flag,
                handler as () -> Any?,
                composer,
                updateChangedFlags(changed or 1),
                defaults
            )
            else -> SelectionDialog(
                label!!,
                style,
                target as List<*>,
                extra as String,
                flag,
                handler as ((Any?) -> Any?)?,
                composer,
                updateChangedFlags(changed or 1),
                defaults
            )
        }
    }
}
