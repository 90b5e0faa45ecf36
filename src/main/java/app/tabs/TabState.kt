package app.tabs

import androidx.compose.foundation.pager.PagerState

/** The history's tabs are the pages of its pager: the tab shown is the pager's current page. */
typealias TabState = PagerState
