/*
 * The template editor screen in source form. Its compiled form is QrScreenLambda (kind 0), which the
 * build leaves out for this file; kind 1 (a scan result's actions) is app.actions.ResultActionsContent.
 */
package app.qrcode.template

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.history.HistoryItem
import app.history.HistoryRepository
import app.main.FlagResetAction
import app.main.PurchaseFlowAction
import app.qrcode.BodyShapeSection
import app.qrcode.EyeShapeSection
import app.qrcode.LibQrView
import app.qrcode.LogoPickerSection
import app.qrcode.LogoSection
import app.qrcode.TemplateInfoPanel
import app.qrcode.TemplateScreens
import app.ui3.TextButtonContent
import dalvelor.QRTemplates
import im.fdx.qrcode.data.AppDatabase
import im.fdx.qrcode.pages.custom.CustomizeActivity
import im.fdx.qrcode.ui.custom.QRTemplate
import im.fdx.qrcode.R

/** CustomizeActivity's content: the editor for the item it was opened with, in the app theme. */
@Composable
fun HistoryItemContent(context: CustomizeActivity) = HistoryItemContent(context, 1).Content()

/**
 * The template editor for [item] (CustomizeActivity's screen): the code drawn with the template,
 * a save button and six tabs of template options; every change draws the code again.
 */
@Composable
fun CustomizeScreen(item: HistoryItem) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val bitmapState = remember { mutableStateOf<Bitmap?>(null) }
    // This flag controls the full-size surface drawn after the columns.
    val showModelsPanel = remember { mutableStateOf(false) }
    val templateState = remember { mutableStateOf(QRTemplates.defaultTemplate()) }
    // The template the item was saved with, if any, replaces the default before the first drawing.
    LaunchedEffect(item) {
        HistoryRepository.findHistoryWithTemplate(item.id).qrTemplate.firstOrNull()?.let { templateState.value = it }
        bitmapState.value = LibQrView.label(item.content, templateState.value)
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.customize)) },
                navigationIcon = {
                    IconButton(onClick = NavigationAction(context, 1)) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }
                },
            )
        },
    ) { paddingValues ->
        Column(Modifier.fillMaxSize().padding(paddingValues), horizontalAlignment = Alignment.CenterHorizontally) {
            // Reading value during composition subscribes this body to the state, so a new
            // bitmap triggers recomposition.
            val previewBitmap = bitmapState.value
            if (previewBitmap == null) {
                Spacer(Modifier.fillMaxWidth(1.0f).weight(1f))
            } else {
                // The click handler is created on first composition and reused.
                val onImageClick = remember { FlagResetAction(showModelsPanel as androidx.compose.runtime.MutableState<Any?>, 11) }
                Image(previewBitmap.asImageBitmap(), "", Modifier.fillMaxWidth(1.0f).weight(1f).clickable(onClick = onImageClick))
            }
            // The same 16dp is used as the gap below the image and as the tab row's edge
            // padding.
            val spacing = 16.dp
            Spacer(Modifier.height(spacing))
            Box(Modifier.fillMaxWidth(1.0f), contentAlignment = Alignment.Center) {
                @Suppress("UNCHECKED_CAST")
                TextButtonContent(
                    label = stringResource(R.string.save),
                    onClick = PurchaseFlowAction(scope, bitmapState as androidx.compose.runtime.MutableState<Any?>, context, item,
                        templateState as androidx.compose.runtime.MutableState<Any?>),
                )
            }
            Spacer(Modifier.height(12.dp))
            // The tab area keeps a fixed 380dp height whichever tab content is shown.
            Column(Modifier.height(380.dp), verticalArrangement = Arrangement.Top) {
                // Titles are in the order of the branches of the when below: templates, colours, logo,
                // body, eyes and text.
                val tabTitles = listOf(R.string.templates, R.string.colors, R.string.logo, R.string.dots, R.string.eye, R.string.text).map { stringResource(it) }
                // The selected tab starts at 0 and is remembered, so it survives recomposition.
                val tabState = remember { mutableIntStateOf(0) }
                ScrollableTabRow(tabState.intValue, edgePadding = spacing) {
                    tabTitles.forEachIndexed { index, title ->
                        Tab(tabState.intValue == index, onClick = SetIndexAction(index, tabState), text = { Text(title) })
                    }
                }
                HorizontalDivider()
                // The list starts empty and is filled by the loader below. Until then, the first
                // tab gets an empty list.
                val templateItems = remember { mutableStateOf(emptyList<QRTemplate>()) }
                LaunchedEffect(true) { copyHelloImages(context, templateItems) }
                // A picked template becomes the edited template (a copy of its options, which the other
                // tabs change in place), and every change draws the code again.
                val renderer = remember { QrBitmapRenderer(item, bitmapState, 0) }
                val onPick = remember { { template: QRTemplate -> templateState.value = template.copy(options = template.options.copy()); renderer(templateState.value) } }
                when (tabState.intValue) {
                    0 -> TemplateScreens.showTemplateScreen(onPick, templateState.value, templateItems.value)
                    1 -> LogoPickerSection(renderer, templateState.value)
                    2 -> LogoSection(renderer, templateState.value)
                    3 -> BodyShapeSection(renderer, templateState.value)
                    4 -> EyeShapeSection(renderer, templateState.value)
                    5 -> TemplateInfoPanel.showTemplateOptions(renderer, templateState.value)
                }
            }
        }
        // The surface is drawn over everything while the flag is set, showing the code full size.
        if (showModelsPanel.value) {
            Surface(Modifier.fillMaxSize().clickable { showModelsPanel.value = false }) {
                bitmapState.value?.let { Image(it.asImageBitmap(), "", Modifier.fillMaxSize()) }
            }
        }
    }
}
