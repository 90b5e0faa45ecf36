/*
 * Shows the history as a column of tabs, a search field, a filter and export row, and a horizontal
 * pager with one list per tab. The caller owns most of the state through MutableState parameters:
 * the search text, selection mode, the selected item and the sheet flag. The composable writes
 * these, and the filter and export calls read them. Page 0 reads scanHistory and every other page
 * reads createHistory. Each page passes that list through FilteredListProvider with the
 * favourites, type and search filters before drawing one HistoryRow per item. Taps either start an
 * activity or toggle selection, depending on selectionMode.
 */
package app.qrcode

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.History
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.TextButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.components.DropdownSelector
import app.crop.ui.ExportSelectedAction
import app.crop.ui.FilteredListProvider
import im.fdx.qrcode.R
import app.history.HistoryItem
import app.invitations.CreatePage
import app.invitations.LocalQrState
import app.invitations.ScanPage
import app.main.PagerTabs
import im.fdx.qrcode.pages.main.CreateQRCodeActivity
import im.fdx.qrcode.pages.main.ScanResultActivity
import kotlinx.coroutines.CoroutineScope
import qrcode.actions.ContentType
import java.text.DateFormat

/** The picture of the empty history. */
@Composable
fun EmptyHistoryImage(modifier: Modifier) = Image(rememberVectorPainter(Icons.Rounded.History), null, modifier)

/**
 * The history's pages (the source form of the history rows of HistoryLambda): the scans and the
 * created codes in tabs, a search field, and a row for each item. A tap opens the item (a scan's
 * result screen, a created code's code screen) or, while selecting, selects it; a long press starts
 * selecting; the menu opens the item's sheet.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HistoryPager(
    paddingValues: PaddingValues,
    pagerState: PagerState,
    selectionMode: MutableState<Boolean>,
    searchActive: MutableState<Boolean>,
    searchQuery: MutableState<TextFieldValue>,
    scanHistory: State<List<HistoryItem>>,
    createHistory: State<List<HistoryItem>>,
    dialogItem: MutableState<HistoryItem?>,
    showDialog: MutableState<Boolean>,
    backgroundColor: State<Color>,
    activity: ComponentActivity,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    lastRemoved: MutableState<HistoryItem?>,
    tabs: List<Int>,
    navController: NavHostController,
    selectedItem: MutableState<HistoryItem?>,
    showSheet: MutableState<Boolean>,
) {
    // Only the bottom inset from paddingValues is applied. The background colour is read from
    // State, so a new colour recomposes the column.
    Column(Modifier.fillMaxSize().padding(bottom = paddingValues.calculateBottomPadding()).background(backgroundColor.value)) {
        // The highlighted tab follows pagerState.currentPage. PagerTabs gets the same pager state
        // and coroutine scope.
        TabRow(pagerState.currentPage) { PagerTabs(tabs, pagerState, scope) }
        // Each edit goes straight into the hoisted searchQuery, which FilteredListProvider reads
        // for every page below.
        OutlinedTextField(
            searchQuery.value, { searchQuery.value = it },
            Modifier.fillMaxWidth().padding(16.dp, 8.dp),
            placeholder = { Text(stringResource(R.string.search)) }, singleLine = true,
        )
        // The filters (favourites only wins over the type) and the export of the shown tab's favourites.
        val favouritesOnly = remember { mutableStateOf(false) }
        // Null means no type filter, which is the first "all types" entry of the selector.
        val filterType = remember { mutableStateOf<ContentType?>(null) }
        // True while the export menu is open. The menu's dismiss callback resets it, and it is
        // also passed to each export action.
        val exporting = remember { mutableStateOf(false) }
        Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Each tap flips favouritesOnly, and FilteredListProvider reads the new value on the
            // next composition.
            FilterChip(favouritesOnly.value, { favouritesOnly.value = !favouritesOnly.value }, { Text(stringResource(R.string.favourites)) })
            // Index 0 is the "all types" label, and index k maps to ContentType.entries[k - 1].
            // For example, index 1 selects entries[0]. The labels come from the same entries list,
            // so the two stay aligned.
            DropdownSelector(Modifier.weight(1f), listOf(stringResource(R.string.all_types)) + ContentType.entries.map { it.title }) { index, _ ->
                filterType.value = if (index == 0) null else ContentType.entries[index - 1]
            }
            // This only opens the menu; the export itself runs from the menu items.
            TextButton({ exporting.value = true }) { Text(stringResource(R.string.export)) }
            DropdownMenu(exporting.value, { exporting.value = false }) {
                // The list index becomes the mode: 0 for TXT and 1 for CSV. Both histories are
                // wrapped in new state holders on each composition, together with the pager state,
                // so the action can tell which tab is shown.
                listOf("TXT", "CSV").forEachIndexed { mode, label ->
                    DropdownMenuItem({ Text(label) }, ExportSelectedAction(pagerState, activity, mutableStateOf(scanHistory.value), mutableStateOf(createHistory.value), exporting, mode))
                }
            }
        }
        // The page index is also the tab index: 0 for scans, anything else for created codes.
        HorizontalPager(pagerState, Modifier.fillMaxSize()) { page ->
            val items = FilteredListProvider(
                page, mutableStateOf(scanHistory.value), mutableStateOf(createHistory.value), favouritesOnly, filterType, searchQuery,
            )()
            // Emptiness is checked on the unfiltered list. A search or filter that matches nothing
            // therefore shows an empty LazyColumn, not EmptyState.
            if ((if (page == 0) scanHistory else createHistory).value.isEmpty()) {
                // The empty state gets the nav controller and the destination that matches the
                // tab.
                EmptyState(navController, if (page == 0) ScanPage else CreatePage)
            } else {
                LazyColumn(Modifier.fillMaxSize()) {
                    // Keys are item ids, and Compose requires keys in one lazy list to be unique.
                    items(items, key = { it.id }) { item ->
                        HistoryRow(item, selectionMode.value, onClick = {
                            if (selectionMode.value) item.favoriteState = !item.favoriteState
                            else {
                                // The item is stored in LocalQrState before the activity is
                                // started.
                                LocalQrState.value = item
                                // Only the exact string "SCAN" opens the scan result screen. Any
                                // other historyType, including a different case, opens the create
                                // screen.
                                val target = if (item.historyType == "SCAN") ScanResultActivity::class.java else CreateQRCodeActivity::class.java
                                // The "from_result" extra is always true here.
                                activity.startActivity(Intent(activity, target).putExtra("from_result", true))
                            }
                        }, onLongClick = {
                            selectionMode.value = true
                            item.favoriteState = true
                        }, onMenu = {
                            selectedItem.value = item
                            showSheet.value = true
                        })
                    }
                }
            }
        }
    }
}

/** A history row: the checkbox while selecting, the content, its type and date, the favourite mark and the menu. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun HistoryRow(item: HistoryItem, selecting: Boolean, onClick: () -> Unit, onLongClick: () -> Unit, onMenu: () -> Unit) {
    // The resolved type supplies both the row's icon resource and its label text.
    val type = item.codeType.fromName()
    Row(
        Modifier.fillMaxWidth().combinedClickable(onClick = onClick, onLongClick = onLongClick).padding(16.dp, 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The checkbox appears only while selecting. It edits the same favoriteState flag that the
        // row's tap toggles in selection mode.
        if (selecting) Checkbox(item.favoriteState, { item.favoriteState = it })
        Image(painterResource(type.drawableRes), null, Modifier.size(32.dp))
        Column(Modifier.weight(1f)) {
            // Long content is cut to two lines with an ellipsis.
            Text(item.content, maxLines = 2, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyLarge)
            // The note line is added only when the note is non-empty.
            if (item.note.isNotEmpty()) Text(item.note, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelMedium)
            // The date uses DateFormat's default date-time style for the default locale.
            Text(type.label() + " · " + DateFormat.getDateTimeInstance().format(item.datetime.time), style = MaterialTheme.typography.labelSmall)
        }
        // The star follows isFavorite, not the favoriteState flag that selection toggles.
        if (item.isFavorite) Icon(Icons.Rounded.Star, null, tint = MaterialTheme.colorScheme.tertiary)
        // The test tag "menu" lets UI tests find this button.
        IconButton(onClick = onMenu, modifier = Modifier.testTag("menu")) { Icon(Icons.Rounded.MoreVert, null) }
    }
}
