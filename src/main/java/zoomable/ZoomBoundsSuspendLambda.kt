/*
 * Starts a zoom animation: derives a target zoom from the zoom spec and the current base zoom,
 * computes an offset from the current offset, position and both zooms, coerces it for the target
 * zoom, and hands all of it to AnimateZoomSuspendLambda through the transformable state.
 */
package zoomable

import L5.A0_2
import i0.h0_2
import kotlinx.coroutines.CoroutineScope
import kotlin.math.max

/**
 * Picks a target zoom from the current zoom spec, keeps [position] in place and
 * runs the animation as a user-input transform.
 */
class ZoomBoundsSuspendLambda(
    private val state: ZoomState,
    private val position: Long,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Returns without animating when no transform is available.
        val transform = state.currentTransform() ?: return
        val zoomSpec = state.settings().zoomSpec
        val matchesSpec = transform.zoom.matches(zoomSpec)
        val current = state.currentTransform() ?: return
        val zoom = current.zoom
        val baseZoom = zoom.baseZoom
        val max: Float
        // A zoom that does not match the spec raises the ceiling to at least spec.minimumZoom; a
        // matching one uses maxZoomFactor alone.
        if (!matchesSpec) {
            val spec = state.settings().zoomSpec
            max = max(spec.minimumZoom, A0_2.b(baseZoom) * spec.maxZoomFactor)
        } else {
            max = state.settings().zoomSpec.maxZoomFactor * A0_2.b(baseZoom)
        }
        // f is max relative to the base value used above; e.g. max 6 and a base value of 2 give 3.
        val f: Float = max / A0_2.b(baseZoom)
        val targetZoom = ZoomFactor(baseZoom, f)
        val zoomCenter = d1.c_2.k(current.offset, A0_2.a(position, zoom.finalZoom()))
        val scaledPosition = A0_2.a(position, targetZoom.finalZoom())
        val targetOffset = state.coerceOffset(
            d1.c_2.j(zoomCenter, d1.c_2.k(scaledPosition, A0_2.a(0L, zoom.finalZoom()))),
            targetZoom,
        )
        state.transformableState.B(
            h0_2.UserInput,
            AnimateZoomSuspendLambda(current, targetZoom, state, targetOffset, position),
        )
    }
}
