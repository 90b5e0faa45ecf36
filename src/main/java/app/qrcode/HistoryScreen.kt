/*
 * Builds the history screen, which pages between scanned and created entries, and the empty state
 * that points the user to a page where new codes are added. HistoryContent collects both history
 * lists from the database as Compose state. It keeps the selection, dialog, search and undo state
 * in remembered holders and hands the holders themselves to HistoryPager, which reads and writes
 * them. It also owns the bottom sheet that shows AboutScreen for the selected item. showSheet
 * decides whether that sheet exists, and it is cleared on dismiss, on the action callback, and
 * whenever the sheet settles hidden.
 */
package app.qrcode

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import app.history.HistoryRepository
import app.history.HistoryItem
import app.history.HistoryTabs
import app.invitations.HistoryPage
import app.invitations.ScanPage
import app.ui.LocalSnackbarHostState
import app.ui.PrimaryButton
import app.ui.SystemBarsColor
import im.fdx.qrcode.R

/**
 * Empty state that instructs the user to scan or import a QR code.
 */
@Composable
fun EmptyState(
    navController: NavHostController,
    state: HistoryPage,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        EmptyHistoryImage(modifier = Modifier.size(160.dp))
        Text(text = stringResource(id = R.string.history_empty))
        Spacer(modifier = Modifier.height(12.dp))
        PrimaryButton(
            text = if (state == ScanPage) {
                stringResource(id = R.string.import_qr_code_from_photo)
            } else {
                stringResource(id = R.string.scan_from_camera)
            },
            onClick = { navController.navigate(state.route) },
        )
    }
}

/**
 * History screen with the scanned and the created entries.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HistoryContent(
    paddingValues: PaddingValues,
    navController: NavHostController,
) {
    SystemBarsColor()
    val lifecycleScope = LocalLifecycleOwner.current.lifecycleScope
    val tabs = listOf(HistoryTabs.scan, HistoryTabs.create)
    // The type string picks which rows are loaded. Until the flow emits, the screen sees an empty
    // list, so the pages briefly look empty.
    val scanHistory = HistoryRepository.getDatabase()
        .getHistoryByType("SCAN")
        .collectAsState(initial = ArrayList())
    val createHistory = HistoryRepository.getDatabase()
        .getHistoryByType("CREATE")
        .collectAsState(initial = ArrayList())
    val activity = LocalActivity.current as ComponentActivity
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val snackbarHostState = LocalSnackbarHostState.current
    // This is saveable so sheet visibility survives recreation; the remembered holders below reset
    // instead.
    val showSheet = rememberSaveable { mutableStateOf(false) }
    // The page count of 2 matches the two entries in tabs.
    val pagerState = rememberPagerState { 2 }

    val selectionMode = remember { mutableStateOf(false) }
    val selectedItem = remember { mutableStateOf<HistoryItem?>(null) }
    val dialogItem = remember { mutableStateOf<HistoryItem?>(null) }
    val showDialog = remember { mutableStateOf(false) }
    val searchActive = remember { mutableStateOf(false) }
    val searchQuery = remember { mutableStateOf(TextFieldValue("")) }
    val lastRemoved = remember { mutableStateOf<HistoryItem?>(null) }

    // Besides leaving selection mode, this writes favoriteState = false directly on every loaded
    // item of both lists.
    val clearSelection: () -> Unit = {
        selectionMode.value = false
        scanHistory.value.forEach { it.favoriteState = false }
        createHistory.value.forEach { it.favoriteState = false }
    }

    // Leaving a page ends the selection mode.
    LaunchedEffect(pagerState.currentPage) {
        // This also runs on first composition, so the screen always starts out of selection mode.
        clearSelection()
    }

    // Back presses are intercepted only while selection mode is on; otherwise normal back
    // navigation applies.
    BackHandler(enabled = selectionMode.value, onBack = clearSelection)

    // The background fades between primaryContainer and surface, and the animated value is handed
    // to the pager.
    val backgroundColor = animateColorAsState(
        targetValue = if (selectionMode.value) {
            MaterialTheme.colorScheme.primaryContainer
        } else {
            MaterialTheme.colorScheme.surface
        },
        label = "bg",
    )

    // This catches every way the sheet can close, including a drag, a scrim tap and hide() called
    // from AboutScreen. It clears showSheet so ModalBottomSheet leaves composition.
    LaunchedEffect(sheetState.currentValue) {
        if (sheetState.currentValue == SheetValue.Hidden) {
            showSheet.value = false
        }
    }

    if (showSheet.value) {
        ModalBottomSheet(
            onDismissRequest = { showSheet.value = false },
            sheetState = sheetState,
        ) {
            // If selectedItem is null, AboutScreen draws nothing, and the sheet opens empty.
            AboutScreen(
                scope = scope,
                item = selectedItem.value,
                sheetState = sheetState,
                onAction = { showSheet.value = false },
            )
        }
    }

    Surface(color = MaterialTheme.colorScheme.background) {
        // The pager gets the mutable holders rather than their values, so its changes to
        // selection, search, dialog and sheet flags are seen here and by the sheet.
        HistoryPager(
            paddingValues = paddingValues,
            pagerState = pagerState,
            selectionMode = selectionMode,
            searchActive = searchActive,
            searchQuery = searchQuery,
            scanHistory = scanHistory,
            createHistory = createHistory,
            dialogItem = dialogItem,
            showDialog = showDialog,
            backgroundColor = backgroundColor,
            activity = activity,
            scope = scope,
            snackbarHostState = snackbarHostState,
            lastRemoved = lastRemoved,
            tabs = tabs,
            navController = navController,
            selectedItem = selectedItem,
            showSheet = showSheet,
        )
    }
}
