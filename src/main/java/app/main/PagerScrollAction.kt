/*
 * Starts a page change in scope and returns at once. Kind 0 animates pagerState to page, and any
 * other kind launches RefreshCoroutine with the same pager and page.
 */
package app.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.crop.ui.RefreshCoroutine

class PagerScrollAction(
    private val scope: CoroutineScope,
    private val pagerState: androidx.compose.foundation.pager.PagerState,
    private val page: Int,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> scope.launch {
                scrollToPageRoutine(pagerState, page)
            }
            else -> scope.launch(block = RefreshCoroutine(pagerState, page))
        }
    }
}
