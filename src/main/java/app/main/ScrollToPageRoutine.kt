package app.main

/**
 * Suspends for as long as s0.E_2.g does, inside the caller's coroutine.
 */
internal suspend fun scrollToPageRoutine(pagerState: s0.d_2, page: Int) {
    s0.E_2.g(pagerState, page)
}
