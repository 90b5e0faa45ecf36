package app.main

import androidx.compose.foundation.pager.PagerState

/**
 * Suspends for as long as the page scroll animates, inside the caller's coroutine.
 */
internal suspend fun scrollToPageRoutine(pagerState: PagerState, page: Int) {
    pagerState.animateScrollToPage(page)
}
