/*
 * Filters the shape items by filter and hands the remaining ones to receiver.n, with
 * GridItemContent as the per-item content. For filter 0 it then adds one more entry built from
 * GridItemFactory(0) and CardContent(state, 0).
 */
package app.main

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0
import kotlinx.coroutines.CoroutineScope
import app.ui2.ShapeItem

class GridContent(
    private val items: List<ShapeItem>,
    private val filter: Int,
    private val manager: x1.i0_2,
    private val scope: CoroutineScope,
    private val launcher: c.k_2,
    private val snackbarHostState: I0.Y4_2,
    private val state: L0.d0_2<Any?>
) : (p0.h_2) -> Unit {

    override fun invoke(receiver: p0.h_2) {
        // data holds the constructor list before the local items below shadows that name, so from
        // here on items means the filtered list.
        val data = items
        val items = ArrayList<ShapeItem>()
        for (element in data) {
            val item = element
            // Filter 0 shows the regular entries, any other filter the extra ones
            val allow = if (filter == 0) !item.type.isExtra() else item.type.isExtra()
            if (allow) items.add(element)
        }
        receiver.n(
            items.size,
            null,
            null,
            A0.S_2(1, items),
            T0.a(699646206, GridItemContent(items, manager, scope, launcher, snackbarHostState, 0), true)
        )
        if (filter == 0) {
            D0.q(receiver, GridItemFactory(0), T0.a(1273551635, CardContent(state, 0), true), 5)
        }
    }
}
