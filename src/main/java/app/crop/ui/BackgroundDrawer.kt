package app.crop.ui

import L5.k0_2
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0

class BackgroundDrawer(private val color: Long) : Function1<DrawScope, Unit> {
    /**
     * The y offset is half the 2dp width passed below, so a stroke centred there ends at the
     * bottom edge.
     */
    override fun invoke(drawScope: DrawScope) {
        // Line across the full width, 1dp above the bottom edge
        D0.k(
            drawScope,
            color,
            k0_2.a(0.0f, drawScope.size.height - drawScope.run { 1.dp.toPx() }),
            k0_2.a(
                drawScope.size.width,
                drawScope.size.height - drawScope.run { 1.dp.toPx() },
            ),
            drawScope.run { 2.dp.toPx() },
            0,
            0,
            496,
        )
    }
}
