/*
 * Fills the template editor grid with a foreground section followed by a background section built
 * in the same order. Each section holds a color title, a color picker cell, an image title, an
 * image style cell, a picker-launch cell, then one cell per gradient drawable. Every cell shares
 * the same template and onChange, so an edit in any of them is reported through that one callback.
 * Each section keeps its own selected image index in fgImgIndex or bgImgIndex.
 */
package app.qrcode.template

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.main.GridItemFactory
import app.qrcode.grid.QrCodeItemLambda
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0
import im.fdx.qrcode.R
import im.fdx.qrcode.ui.custom.QRTemplate
import kotlinx.coroutines.CoroutineScope

class TemplateGridContent(
    val template: QRTemplate,
    val onChange: TemplateLambda,
    val fgImgIndex: MutableIntState,
    val scope: CoroutineScope,
    val pickMedia: ActivityResultLauncher<PickVisualMediaRequest>,
    val isFg: MutableState<Boolean>,
    val isBg: MutableState<Boolean>,
    val context: Context,
    val bgImgIndex: MutableIntState
) : (LazyGridScope) -> Unit {
    override fun invoke(gridScope: LazyGridScope) {
        val t = template
        val o = onChange
        // Foreground section
        D0.q(gridScope, QrCodeItemLambda(4), TemplateSingletons.fgColorTitle, 5)
        // The foreground color cell uses BrushColorItemContent mode 1, which writes fgBrush and
        // clears fgImage.
        D0.q(
            gridScope, QrCodeItemLambda(5), composableLambdaInstance(
                1683220628, true, BrushColorItemContent(t, o, 1)
            ), 5
        )
        D0.q(gridScope, QrCodeItemLambda(6), TemplateSingletons.fgImageTitle, 5)
        // ImageStyleItemContent gets the foreground index state with flag 1; the background call
        // below passes bgImgIndex with flag 0.
        D0.q(
            gridScope,
            null,
            composableLambdaInstance(
                1071951570, true, ImageStyleItemContent(t, o, fgImgIndex, 1)
            ),
            7
        )
        // Both sections share the same pickMedia launcher and the isFg and isBg states. Only the
        // last QRTemplateLambda argument, 1 here and 0 below, tells the two cells apart.
        D0.q(
            gridScope,
            null,
            composableLambdaInstance(
                766317041,
                true,
                QRTemplateLambda(scope, pickMedia, isFg, isBg, 1)
            ),
            7
        )
        run {
            // Three gradient drawables make list.size 3, so items requests positions 0 to 2 from
            // factories built over this same list.
            val list = listOf(
                R.drawable.gradient1,
                R.drawable.gradient2,
                R.drawable.gradient3
            )
            val s = fgImgIndex
            // GridItemFactory gets 1 here and 2 in the background section. TemplateGridItems gets
            // a last argument of 0 here and 1 there, with fgImgIndex as its index state.
            gridScope.items(
                list.size,
                null,
                null,
                GridItemFactory(1, list),
                composableLambdaInstance(
                    1229287273, true, TemplateGridItems(
                        list,
                        list,
                        s,
                        t,
                        context,
                        o,
                        0
                    )
                )
            )
        }
        // Background section
        D0.q(gridScope, QrCodeItemLambda(7), TemplateSingletons.bgColorTitle, 5)
        // Mode 0 routes picks to bgBrush and clears bgImage, mirroring the foreground color cell.
        D0.q(
            gridScope, QrCodeItemLambda(2), composableLambdaInstance(
                155047983, true, BrushColorItemContent(t, o, 0)
            ), 5
        )
        D0.q(gridScope, QrCodeItemLambda(3), TemplateSingletons.bgImageTitle, 5)
        // This is the same image style cell as above, bound to bgImgIndex so the two sections keep
        // separate selections.
        D0.q(
            gridScope,
            null,
            composableLambdaInstance(
                -456221075, true, ImageStyleItemContent(t, o, bgImgIndex, 0)
            ),
            7
        )
        D0.q(
            gridScope, null, composableLambdaInstance(
                -761855604,
                true,
                QRTemplateLambda(scope, pickMedia, isFg, isBg, 0)
            ), 7
        )
        run {
            // A separate list instance is built here, holding the same three drawables as the
            // foreground row.
            val list = listOf(
                R.drawable.gradient1,
                R.drawable.gradient2,
                R.drawable.gradient3
            )
            val s = bgImgIndex
            gridScope.items(
                list.size,
                null,
                null,
                GridItemFactory(2, list),
                composableLambdaInstance(
                    1229287273, true, TemplateGridItems(
                        list,
                        list,
                        s,
                        t,
                        context,
                        o,
                        1
                    )
                )
            )
        }
        return
    }
}
