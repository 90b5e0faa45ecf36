/*
 * A DisposableEffect body: it applies the content colour for the state on entry and returns an
 * EffectResult built from the same state and flag as its dispose handle.
 */
package qrcode.actions

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.main.applyContentColor
import app.screen.ScreenState

class ScopedEffect(
    val state: ScreenState,
    val durationMillis: Long,
    val isPrimary: Boolean
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        applyContentColor(state, durationMillis, isPrimary)
        return EffectResult(state, isPrimary)
    }
}
