/*
 * Builds the QR creation screen and the layout helpers it uses. QrCreatorScreen sets the system
 * bar colors and assembles a fixed list of ShapeItem-wrapped content types, a two-page pager
 * state, a coroutine scope and the snackbar host. It passes these, with the clipboard, the
 * activity and a help-sheet flag, to ScreenContent inside a background-colored Surface. When the
 * flag is true, a bottom sheet with HowToUseContent is shown, and dismissing the sheet clears the
 * flag.
 */
package app.qrcode

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import app.ui2.ShapeItem
import app.main.ScreenContent
import app.ui.LocalSnackbarHostState
import app.ui.SystemBarsColor
import qrcode.actions.ContentType
import im.fdx.qrcode.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QrCreatorScreen(paddingValues: PaddingValues) {
    SystemBarsColor()
    // Requires the host to be a ComponentActivity; the cast fails otherwise.
    val activity = LocalActivity.current as ComponentActivity
    val clipboard = LocalClipboardManager.current
    // Remembered, so the 23 items are built once and ScreenContent gets the same list on every
    // recomposition, in this order.
    val shapeItems = remember {
        listOf(
            ShapeItem(ContentType.CLIPBOARD),
            ShapeItem(ContentType.TEXT),
            ShapeItem(ContentType.WEBSITE),
            ShapeItem(ContentType.WIFI),
            ShapeItem(ContentType.EVENT),
            ShapeItem(ContentType.CONTACT),
            ShapeItem(ContentType.EMAIL),
            ShapeItem(ContentType.PHONE),
            ShapeItem(ContentType.SMS),
            ShapeItem(ContentType.LOCATION),
            ShapeItem(ContentType.YOUTUBE),
            ShapeItem(ContentType.INSTAGRAM),
            ShapeItem(ContentType.FACEBOOK),
            ShapeItem(ContentType.X),
            ShapeItem(ContentType.WHATSAPP),
            ShapeItem(ContentType.REDDIT),
            ShapeItem(ContentType.SNAPCHAT),
            ShapeItem(ContentType.PINTEREST),
            ShapeItem(ContentType.TIKTOK),
            ShapeItem(ContentType.LINKEDIN),
            ShapeItem(ContentType.TELEGRAM),
            ShapeItem(ContentType.THREADS),
            ShapeItem(ContentType.DISCORD),
        )
    }
    val snackbarHostState = LocalSnackbarHostState.current
    val coroutineScope = rememberCoroutineScope()
    // The page count lambda always returns 2, so the pager in ScreenContent has exactly two pages.
    val pagerState = rememberPagerState(pageCount = { 2 })
    val sheetVisible = remember { mutableStateOf(false) }
    // Makes the sheet open straight to full height instead of stopping halfway.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Unlike plain remember, rememberSaveable keeps the flag across configuration changes such as
    // rotation, so an open help sheet comes back. ScreenContent gets the MutableState and can set
    // it.
    val showSheet = rememberSaveable { mutableStateOf(false) }

    // The sheet is in the composition only while the flag is true, so resetting the flag on
    // dismiss removes it.
    if (showSheet.value) {
        ModalBottomSheet(
            onDismissRequest = { showSheet.value = false },
            sheetState = sheetState
        ) {
            HowToUseContent()
        }
    }

    Surface(color = MaterialTheme.colorScheme.background) {
        ScreenContent(paddingValues, pagerState, coroutineScope, shapeItems, clipboard, activity, snackbarHostState, showSheet)
    }
}

// Json instance derived from Json.Default with the given builder options
fun buildJson(builderAction: JsonBuilder.() -> Unit): Json = Json(Json.Default, builderAction)

/**
 * Draws a 36 dp box whose 4 dp padding on each side leaves 28 dp for the drawable, then an 8 dp
 * gap and the title. The title also serves as the image's content description. When tinted, the
 * image is recolored with the current LocalContentColor; otherwise it keeps its own colors.
 */
@Composable
fun IconTitleRow(modifier: Modifier, iconRes: Int, title: String, tinted: Boolean) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = title,
            modifier = Modifier.size(36.dp).padding(4.dp),
            colorFilter = if (tinted) ColorFilter.tint(LocalContentColor.current) else null
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = title)
    }
}

/**
 * Alternates three instruction texts with two decorative illustrations. The first is drawn through
 * Icon, which tints it with the content color. The second uses Image, which keeps its own colors,
 * and has wider side padding (32 dp against 16 dp).
 */
@Composable
fun HowToUseContent() {
    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp)) {
        Text(text = stringResource(R.string.how_to_use_1), modifier = Modifier.padding(6.dp))
        Icon(
            painter = painterResource(R.drawable.how_to_use_1),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
        )
        Text(text = stringResource(R.string.how_to_use_2), modifier = Modifier.padding(6.dp))
        Image(
            painter = painterResource(R.drawable.how_to_use_2),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp)
        )
        Text(text = stringResource(R.string.how_to_use_3), modifier = Modifier.padding(6.dp))
    }
}
