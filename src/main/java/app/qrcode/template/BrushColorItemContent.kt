/*
 * Renders the color picker cell for one layer of the template grid: mode 0 edits the background
 * brush, and any other mode edits the foreground brush. Each branch hands ColorPicker a preset
 * list, the current brush and a BrushColorCallback with the matching action, so a pick flows back
 * through onChange.
 */
package app.qrcode.template

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import app.qrcode.ColorPicker
import dalvelor.ColorPresets
import im.fdx.qrcode.ui.custom.QRTemplate

class BrushColorItemContent(
    val template: QRTemplate,
    val onChange: TemplateLambda,
    val mode: Int
) : Function3<LazyGridItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyGridItemScope, composer: Composer, changed: Int) = when(mode) {
        0 -> {
            // When the masked changed bits equal 16 and the composer reports skipping, the earlier
            // output stays and the picker is not emitted again.
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceableGroup(450692614)
                // The background preset list is built once and kept in the composer's remembered
                // slot, so later compositions reuse it instead of calling colorList again.
                var remembered = composer.rememberedValue()
                if (remembered === Composer.Empty) {
                    remembered = ColorPresets.colorList(true)
                    composer.updateRememberedValue(remembered)
                }
                val list = remembered as List<*>
                composer.endReplaceableGroup()
                ColorPicker(
                    list,
                    template.options.bgBrush,
                    e1.v_2.c,
                    BrushColorCallback(template, onChange, 0),
                    composer,
                    392,
                    0
                )
            }
            Unit
        }
        else -> {
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The foreground branch reads presetColors on each composition and keeps no
                // remembered copy.
                ColorPicker(
                    ColorPresets.presetColors.value as List<*>,
                    template.options.fgBrush,
                    0L,
                    BrushColorCallback(template, onChange, 1),
                    composer,
                    8,
                    4
                )
            }
            Unit
        }
    }
}
