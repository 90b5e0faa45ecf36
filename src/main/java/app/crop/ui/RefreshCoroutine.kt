/*
 * A suspending block that asks the tab state to scroll to the page numbered mode. It ignores the
 * scope it is given.
 */
package app.crop.ui

import app.tabs.TabState
import kotlinx.coroutines.CoroutineScope

class RefreshCoroutine(
    private val state: TabState, private val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.scrollToPage(mode)
    }
}
