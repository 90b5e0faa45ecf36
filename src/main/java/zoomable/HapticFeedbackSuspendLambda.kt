/*
 * Suspend body that plays a haptic pulse on the haptic state's view, with a constant picked by API
 * level, and only then settles the zoom state.
 */
package zoomable

import android.os.Build
import kotlinx.coroutines.CoroutineScope
import zoomable.internal.HapticState

class HapticFeedbackSuspendLambda(
    private val hapticState: HapticState,
    private val zoomState: ZoomState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val haptics: HapticState = this.hapticState
        // 13 is GESTURE_END (API 30+), 6 is CONTEXT_CLICK
        val i1 = if (Build.VERSION.SDK_INT >= 30) 13 else 6
        haptics.view.performHapticFeedback(i1)
        zoomState.settle()
    }
}
