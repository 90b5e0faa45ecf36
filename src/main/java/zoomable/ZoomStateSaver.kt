/*
 * Records a ZoomState for restoring as two values read from its current offset plus its user zoom;
 * while no transform exists, all three fields are null. SAVER shares one instance.
 */
package zoomable

import zoomable.internal.SavedZoomState

class ZoomStateSaver : Function2<U0.c_2, ZoomState, SavedZoomState> {
    override fun invoke(p1: U0.c_2, p2: ZoomState): SavedZoomState {
        val transform = p2.currentTransform()
        return SavedZoomState(
            if (transform != null) d1.c_2.f(transform.offset) else null,
            if (transform != null) d1.c_2.g(transform.offset) else null,
            if (transform != null) transform.zoom.userZoom else null,
        )
    }

    companion object {
        /**
         * Shared instance that saves a [ZoomState] as its offset and user zoom.
         */
        val SAVER = ZoomStateSaver()
    }
}
