/*
 * Populates the logo editor either as a lazy list or as a lazy grid, chosen by mode. Mode 0 treats
 * the receiver as a LazyListScope and adds a logo list cell followed by two LogoOptionsItemContent
 * cells. Any other mode treats it as a LazyGridScope and adds two GridTileContent cells followed
 * by one cell per entry of listOfLogos. All cells share template, onChange and index, so a
 * selection made in any of them reaches the same state and callback.
 */
package app.qrcode.template

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.main.GridItemFactory
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0
import im.fdx.qrcode.ui.custom.QRTemplate
import kotlinx.coroutines.CoroutineScope

class TemplateListContent(
    val listOfLogos: List<*>,
    val template: QRTemplate,
    val onChange: TemplateLambda,
    val index: MutableIntState,
    val scope: CoroutineScope,
    val pickMedia: ActivityResultLauncher<PickVisualMediaRequest>,
    val isFg: MutableState<Boolean>,
    val context: Context,
    val mode: Int
) : (Any?) -> Unit {
    /**
     * The receiver's type must match mode. Passing a grid scope with mode 0, or a list scope with
     * any other mode, throws ClassCastException at the cast.
     */
    override fun invoke(any: Any?) = when(mode) {
        0 -> {
            val listScope = any as LazyListScope
            D0.p(listScope, composableLambdaInstance(-1607936103, true, LogoListItemContent(
                listOfLogos,
                template,
                onChange,
                index,
                scope,
                pickMedia,
                isFg,
                context
            )))
            // The two option cells differ only in their last argument, 0 and then 1.
            D0.p(
                listScope,
                composableLambdaInstance(
                    -2126143166, true, LogoOptionsItemContent(template, onChange, 0)
                )
            )
            D0.p(
                listScope,
                composableLambdaInstance(
                    1507234657, true, LogoOptionsItemContent(template, onChange, 1)
                )
            )
        }
        else -> {
            val gridScope = any as LazyGridScope
            run {
                // The first tile receives template, onChange and index with 2; the second receives
                // the picker launcher and isFg with 3.
                D0.q(gridScope, null, composableLambdaInstance(-2032178915, true, GridTileContent(template, onChange, index, 2)), 7)
                D0.q(gridScope, null, composableLambdaInstance(-1074182970, true, GridTileContent(
                    scope,
                    pickMedia,
                    isFg,
                    3
                )), 7)
                // There is one grid item per logo: with five logos, items gets a count of 5, and
                // both GridItemFactory (with 7) and TemplateGridItems read the same listOfLogos.
                gridScope.items(
                    listOfLogos.size,
                    null,
                    null,
                    GridItemFactory(7, listOfLogos),
                    composableLambdaInstance(699646206, true, TemplateGridItems(
                        listOfLogos,
                        listOfLogos,
                        template,
                        context,
                        onChange,
                        index
                    ))
                )
            }
        }
    }
}
