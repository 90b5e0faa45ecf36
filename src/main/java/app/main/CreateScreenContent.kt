/*
 * Builds the create tab: a top bar, a row of three tabs tied to a pager, and on each page a
 * two-column grid of type tiles followed on page 0 by a full-width help button. The tab row and
 * the pager share one PagerState: the row reads currentPage to place its indicator, and a tab
 * click scrolls the pager. A tile click goes to onTypeSelected. It logs an analytics event, then
 * creates from the clipboard text, shows a snackbar for an empty clipboard, or opens the type's
 * create screen.
 */
package app.main

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics2.FirebaseAnalyticsHolder
import app.qrcode.IconTitleRow
import app.qrcode.handleInput
import app.qrcode.label
import app.qrcode.startCreateActivity
import app.ui2.ShapeItem
import im.fdx.qrcode.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import qrcode.actions.ContentType

/**
 * The create tab (the source form of `ScreenContent`, `PagerContent`, `GridContent`, the tile and
 * `OptionSelectAction` kind 0): the title, three tabs over the pager, and a grid of type tiles on
 * each page, the regular types on page 0 and the social ones on page 1.
 */
@Composable
fun ScreenContent(
    insets: PaddingValues,
    pagerState: PagerState,
    scope: CoroutineScope,
    templates: List<ShapeItem>,
    clipboard: ClipboardManager,
    activity: ComponentActivity,
    snackbar: SnackbarHostState,
    showSheet: MutableState<Boolean>,
) {
    // Only the bottom inset is taken from insets; the other sides are left to the children.
    Column(Modifier.padding(bottom = insets.calculateBottomPadding())) {
        TopAppBar(title = { Text(stringResource(R.string.create)) })
        // The selected tab follows the pager's current page, so swiping the pager also moves the
        // indicator.
        TabRow(selectedTabIndex = pagerState.currentPage) {
            // The tab count is fixed at 3 and does not depend on the pager's page count in
            // pagerState; the two must match for every tab to reach a page.
            for (i in 0 until 3) {
                // Clicking tab i launches a scroll to page i in scope, and the labels come from
                // TabLabelContent's first label set (0).
                Tab(
                    selected = pagerState.currentPage == i,
                    onClick = PagerScrollAction(scope, pagerState, i, 0),
                    text = { TabLabelContent(i, 0)(currentComposer, 0) },
                )
            }
        }
        // Page 0 lists the non-social templates and every other page lists the social ones, so a
        // page 2 would repeat page 1's tiles; imePadding keeps the grid above the keyboard.
        HorizontalPager(pagerState, Modifier.imePadding()) { page ->
            val items = templates.filter { if (page == 0) !it.type.isSocial() else it.type.isSocial() }
            LazyVerticalGrid(GridCells.Fixed(2), Modifier.fillMaxSize(), contentPadding = PaddingValues(top = 6.dp)) {
                items(items) { item ->
                    Card(
                        onClick = { onTypeSelected(item, clipboard, scope, activity, snackbar) },
                        modifier = Modifier.padding(6.dp),
                    ) {
                        IconTitleRow(
                            Modifier.fillMaxWidth().padding(12.dp, 8.dp), item.type.drawableRes,
                            item.type.label(), !item.type.isSocial(),
                        )
                    }
                }
                // The share hint follows the regular types, across the whole row.
                if (page == 0) {
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        // showSheet is passed as MutableState<Any?> through a cast; the same state
                        // object is shared, not copied.
                        Button(
                            onClick = FlagResetAction(showSheet as MutableState<Any?>, 5),
                            modifier = Modifier.fillMaxWidth().padding(8.dp, 6.dp),
                            shape = RoundedCornerShape(12.dp),
                        ) { Text(stringResource(R.string.how_to_use)) }
                    }
                }
            }
        }
    }
}

/** A tile's click: the clipboard tile creates from the clipboard text, any other opens its form. */
private fun onTypeSelected(
    item: ShapeItem,
    clipboard: ClipboardManager,
    scope: CoroutineScope,
    activity: ComponentActivity,
    snackbar: SnackbarHostState,
) {
    // The event is logged before the clipboard check, so empty pastes are counted too.
    FirebaseAnalyticsHolder.getAnalytics().logEvent("create_button", Bundle().apply { putString("value", item.type.name) })
    if (item.type == ContentType.CLIPBOARD) {
        // getText gives null when the clipboard holds no text, and the safe call then gives a null
        // string.
        val text = clipboard.getText()?.text
        // Null and "" both take the snackbar branch; only non-empty text is used.
        if (!text.isNullOrEmpty()) {
            // The literal type name matches the ContentType.CLIPBOARD constant checked above.
            activity.handleInput(text, "CLIPBOARD")
        } else {
            // showSnackbarRoutine suspends, so it runs in scope and the click handler returns at
            // once.
            scope.launch { showSnackbarRoutine(snackbar, activity) }
        }
    } else {
        // Other tiles open the create screen by the enum name; for example a WIFI tile passes
        // "WIFI".
        startCreateActivity(activity, item.type.name)
    }
}
