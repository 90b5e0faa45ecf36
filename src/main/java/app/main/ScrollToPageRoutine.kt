package app.main

import androidx.compose.foundation.pager.PagerState as d_2

/**
 * Suspends for as long as the page scroll animates, inside the caller's coroutine.
 */
internal suspend fun scrollToPageRoutine(pagerState: d_2, page: Int) {
    pagerState.animateScrollToPage(page)
}
