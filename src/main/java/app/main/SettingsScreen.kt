/*
 * Builds the app's settings screen and two small helpers for a paged history view, all as Compose
 * functions. SettingsScreen lays out a top bar above one scrolling column that holds an optional
 * upgrade card, then the General, Scan and About sections. Each row reads its current value from
 * DeviceCheck when it is composed. Changes are handed to handler objects that get the
 * lifecycleScope and an integer key, and link rows get action objects that get the Context.
 * SelectedCountText and PagerTabs share a PagerState: one counts the selected items on the visible
 * page, the other moves the pager when a tab is clicked.
 */
package app.main

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Camera
import androidx.compose.material.icons.rounded.ContentCopy
import androidx.compose.material.icons.rounded.ContentPaste
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Feedback
import androidx.compose.material.icons.rounded.History
import androidx.compose.material.icons.rounded.OpenInBrowser
import androidx.compose.material.icons.rounded.QrCodeScanner
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.InvertColors
import androidx.compose.material.icons.rounded.Language
import androidx.compose.material.icons.rounded.Vibration
import androidx.compose.material.icons.rounded.VolumeUp
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.actions.ContextAction
import app.components.ScopedChangeHandler
import app.components.StaticAction
import app.components.UpgradeBanner
import app.history.DeviceCheck
import app.history.HistoryItem
import app.invitations.DialogData
import app.invitations.FocusableDropdownMenu
import app.invitations.SettingChangeHandler
import app.invitations.SettingsClickableRow
import app.invitations.SettingsScreenCheckbox
import app.invitations.SettingsTitle
import app.invitations.ShareAction
import app.invitations.SearchEngineComponents
import app.invitations.settingOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale
import im.fdx.qrcode.R

/**
 * Page 0 shows the count from firstPageItems, and every other page index, such as 1, uses
 * secondPageItems. Because the function reads pagerState.currentPage and both State values while
 * composing, it recomposes when the user swipes pages or a list changes. For example, page 1 with
 * three items of which two have favoriteState true shows "2".
 */
@Composable
fun SelectedCountText(
    pagerState: PagerState,
    firstPageItems: State<List<HistoryItem>>,
    secondPageItems: State<List<HistoryItem>>
) {
    // The count follows the list of the page currently shown
    val items = if (pagerState.currentPage == 0) firstPageItems.value else secondPageItems.value
    // Only items flagged as selected (favoriteState) are counted. An empty page shows "0".
    val selected = items.filter { it.favoriteState }
    // The count is turned into plain text with toString, so a page with twelve selected items
    // shows "12".
    Text(selected.size.toString(), style = MaterialTheme.typography.titleLarge)
}

/**
 * Emits one Tab per element of pages, and the elements are never read, so only the list's size
 * matters. animateScrollToPage is a suspend call, so each click launches it in the given
 * coroutineScope; that scope must still be active when the click happens, or the page will not
 * change.
 */
@Composable
fun PagerTabs(pages: List<*>, pagerState: PagerState, coroutineScope: CoroutineScope) {
    // The tab index doubles as the page index, so the tab order must match the pager's page order.
    // A list of two pages gives tabs 0 and 1, and only the tab whose index equals currentPage is
    // marked selected.
    pages.forEachIndexed { index, _ ->
        Tab(
            selected = pagerState.currentPage == index,
            onClick = { coroutineScope.launch { pagerState.animateScrollToPage(index) } },
            text = { TabTitle(index) }
        )
    }
}

/**
 * Each checkbox and dropdown takes its value from a DeviceCheck property and passes changes to a
 * SettingChangeHandler or ScopedChangeHandler. Every SettingChangeHandler on this screen gets its
 * own integer, 0 through 9, each used once. Link rows get ContextAction, ShareAction or
 * StaticAction objects built with the passed Context and an integer.
 */
@Composable
fun SettingsScreen(paddingValues: PaddingValues, context: Context, lifecycleScope: androidx.lifecycle.LifecycleCoroutineScope) {
    // Only the bottom inset from paddingValues is applied here; the top and side values are not
    // used by this screen.
    Column(Modifier.fillMaxSize().padding(bottom = paddingValues.calculateBottomPadding())) {
        // The top bar sits outside the scrolling column, so it stays fixed while the settings
        // below it scroll.
        TopAppBar(title = { SettingsTitle() })
        // rememberScrollState keeps the scroll offset across recompositions, for example after a
        // checkbox toggles and the screen redraws.
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            // The upgrade card is added only when DeviceCheck.isPremium() returns false; otherwise
            // the list starts directly with the General heading.
            if (!DeviceCheck.isPremium()) {
                // padding comes after height, so the 84dp height includes the padding: 84 minus 2
                // × 16 leaves 52dp for the card, and its width is the screen width minus 48dp.
                // CircleShape on a card that is wider than it is tall gives fully rounded ends.
                ElevatedCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(84.dp)
                        .padding(horizontal = 24.dp, vertical = 16.dp),
                    shape = CircleShape
                ) {
                    // The banner gets the same Context that the screen received from its caller.
                    UpgradeBanner(context)
                }
            }

            // The General, Scan and About headings share this 16dp padding and titleMedium style,
            // which keeps the sections visually aligned.
            Text(
                text = stringResource(R.string.general),
                modifier = Modifier.padding(16.dp),
                style = MaterialTheme.typography.titleMedium
            )

            // Theme
            val themeOptions = listOf(
                settingOption("default", stringResource(R.string.default_option)),
                settingOption("light", stringResource(R.string.light)),
                settingOption("dark", stringResource(R.string.dark))
            )
            // The theme options use the keys "default", "light" and "dark". The selected value is
            // compared against DeviceCheck.themeMode.value, so stored values must use the same
            // keys.
            FocusableDropdownMenu(
                label = stringResource(R.string.theme),
                icon = Icons.Rounded.InvertColors,
                options = themeOptions,
                selectedValue = DeviceCheck.themeMode.value,
                onValueChange = SettingChangeHandler(lifecycleScope, 0)
            )

            // Language
            val languageLabel = stringResource(R.string.language)
            // The first entry uses the key "default" with a localized label and an empty third
            // field; every other entry pairs a language code with its native name and its English
            // name. The two Chinese keys come from Locale.toLanguageTag(), which yields "zh-CN"
            // and "zh-TW" rather than a bare "zh".
            val languageOptions = listOf(
                DialogData("default", stringResource(R.string.default_option), ""),
                DialogData("en", "English", "English"),
                DialogData("de", "Deutsch", "German"),
                DialogData("es", "Espa\u00f1ol", "Spanish"),
                DialogData("fr", "Fran\u00e7ais", "French"),
                DialogData("in", "Bahasa Indonesia", "Indonesian"),
                DialogData("it", "Italiano", "Italian"),
                DialogData("ja", "\u65e5\u672c\u8a9e", "Japanese"),
                DialogData("ko", "\ud55c\uad6d\uc5b4", "Korean"),
                DialogData(
                    "ar",
                    "\u0627\u064e\u0644\u0652\u0639\u064e\u0631\u064e\u0628\u0650\u064a\u064e\u0651\u0629\u064f",
                    "Arabic"
                ),
                DialogData("pt", "Portugu\u00eas", "Portuguese"),
                DialogData("ru", "\u0440\u0443\u0441\u0441\u043a\u0438\u0439 \u044f\u0437\u044b\u043a", "Russian"),
                DialogData("az", "Az\u0259rbaycan dili", "Azerbaijani"),
                DialogData("el", "\u0395\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ac", "Greek"),
                DialogData("pl", "Polski", "Polish"),
                DialogData("tr", "T\u00fcrk\u00e7e", "Turkish"),
                DialogData("vi", "Ti\u1ebfng Vi\u1ec7t", "Vietnamese"),
                DialogData(Locale.SIMPLIFIED_CHINESE.toLanguageTag(), "\u7b80\u4f53\u4e2d\u6587", "Simplified Chinese"),
                DialogData(Locale.TRADITIONAL_CHINESE.toLanguageTag(), "\u7e41\u9ad4\u4e2d\u6587", "Traditional Chinese")
            )
            // Unlike the other dropdowns, this one sets allowCustom = false. Its change handler is
            // a ScopedChangeHandler that gets the Context as its third argument.
            FocusableDropdownMenu(
                label = languageLabel,
                icon = Icons.Rounded.Language,
                options = languageOptions,
                selectedValue = "",
                allowCustom = false,
                onValueChange = ScopedChangeHandler(lifecycleScope, 5, context)
            )

            // Begins the Scan section, whose toggles each pass a different integer to
            // SettingChangeHandler.
            Text(
                text = stringResource(R.string.scan),
                modifier = Modifier.padding(16.dp),
                style = MaterialTheme.typography.titleMedium
            )

            // Sound
            SettingsScreenCheckbox(
                label = stringResource(R.string.sound),
                icon = Icons.Rounded.VolumeUp,
                checked = DeviceCheck.soundEnabled.value,
                onCheckedChange = SettingChangeHandler(lifecycleScope, 9)
            )

            // Vibration
            SettingsScreenCheckbox(
                label = stringResource(R.string.vibration),
                icon = Icons.Rounded.Vibration,
                checked = DeviceCheck.vibrationEnabled.value,
                onCheckedChange = SettingChangeHandler(lifecycleScope, 1)
            )

            // History
            val historyLabel = stringResource(R.string.batch_history)
            // The label and description are resolved before the call, so the checkbox receives
            // plain strings.
            val historyDescription = stringResource(R.string.history_description)
            // Unlike the sound and vibration rows, this checkbox also shows the history
            // description under its label.
            SettingsScreenCheckbox(
                label = historyLabel,
                icon = Icons.Rounded.History,
                checked = DeviceCheck.isHistoryEnabled.value,
                description = historyDescription,
                onCheckedChange = SettingChangeHandler(lifecycleScope, 2)
            )

            // Auto open URL
            val autoOpenLabel = stringResource(R.string.open_url_automatically)
            // Both strings for this row are resolved before the call, as for the history row.
            val autoOpenDescription = stringResource(R.string.open_url_description)
            // Shows the open-URL description under the label and takes its checked state from
            // DeviceCheck.autoOpenUrls.
            SettingsScreenCheckbox(
                label = autoOpenLabel,
                icon = Icons.Rounded.OpenInBrowser,
                checked = DeviceCheck.autoOpenUrls.value,
                description = autoOpenDescription,
                onCheckedChange = SettingChangeHandler(lifecycleScope, 3)
            )

            // Auto copy
            SettingsScreenCheckbox(
                label = stringResource(R.string.auto_copy),
                icon = Icons.Rounded.ContentPaste,
                checked = DeviceCheck.autoCopy.value,
                onCheckedChange = SettingChangeHandler(lifecycleScope, 4)
            )

            // Auto copy on scan
            SettingsScreenCheckbox(
                label = stringResource(R.string.auto_copy_on_scan),
                icon = Icons.Rounded.ContentCopy,
                checked = DeviceCheck.autoCopyOnScan.value,
                onCheckedChange = SettingChangeHandler(lifecycleScope, 5)
            )

            // Confirm deletion
            SettingsScreenCheckbox(
                label = stringResource(R.string.confirm_deletion),
                icon = Icons.Rounded.Delete,
                checked = DeviceCheck.confirmDeletion.value,
                onCheckedChange = SettingChangeHandler(lifecycleScope, 6)
            )

            // This toggle's label comes from R.string.scan_beep_toggle, but its checked state is
            // read from DeviceCheck.scannerToggle.
            SettingsScreenCheckbox(
                label = stringResource(R.string.scan_beep_toggle),
                icon = Icons.Rounded.QrCodeScanner,
                checked = DeviceCheck.scannerToggle.value,
                onCheckedChange = SettingChangeHandler(lifecycleScope, 7)
            )

            // Add contact
            FocusableDropdownMenu(
                label = stringResource(R.string.search_engine),
                icon = Icons.Rounded.Search,
                options = SearchEngineComponents.googleEngines,
                selectedValue = DeviceCheck.searchEngine.value,
                onValueChange = SettingChangeHandler(lifecycleScope, 8)
            )

            // Camera
            val cameraOptions = listOf(
                DialogData("back", stringResource(R.string.back_camera), ""),
                DialogData("front", stringResource(R.string.front_camera), "")
            )
            // The selected value is the title of an option, not its key as in the theme menu:
            // useBackCamera true selects cameraOptions[0].title, and false selects
            // cameraOptions[1].title. The !! throws a NullPointerException if that title is null.
            // The handler receives the same cameraOptions list that the menu shows.
            FocusableDropdownMenu(
                label = stringResource(R.string.camera),
                icon = Icons.Rounded.Camera,
                options = cameraOptions,
                selectedValue = if (DeviceCheck.useBackCamera.value) cameraOptions[0].title!! else cameraOptions[1].title!!,
                onValueChange = ScopedChangeHandler(lifecycleScope, 4, cameraOptions)
            )

            // Feedback / contact section
            Text(
                text = stringResource(R.string.about),
                modifier = Modifier.padding(16.dp),
                style = MaterialTheme.typography.titleMedium
            )

            // The feedback, rate and privacy rows all use ContextAction with the screen's Context,
            // telling them apart only by the integers 13, 14 and 15.
            SettingsClickableRow(
                label = stringResource(R.string.feedback),
                description = stringResource(R.string.feedback_description),
                icon = Icons.Rounded.Feedback,
                action = ContextAction(context, 13)
            )

            // The share text is resolved here, during composition, and handed to ShareAction as a
            // ready string.
            val shareText = stringResource(R.string.share_app_text)
            // The label is kept separate so that a fixed character sequence can be appended to it
            // right below.
            val shareLabel = stringResource(R.string.share_app)
            // The appended sequence is joined with no space in between, so any spacing has to come
            // from the string resource.
            SettingsClickableRow(
                label = shareLabel + "\uD83C\uDF81",
                icon = Icons.Rounded.Share,
                action = ShareAction(context, shareText, 7)
            )

            // Passes the same Context as the feedback row, with the integer 14.
            SettingsClickableRow(
                label = stringResource(R.string.rate_app),
                icon = Icons.Rounded.Star,
                action = ContextAction(context, 14)
            )

            // No icon or description is passed, so this row relies on the defaults of
            // SettingsClickableRow.
            SettingsClickableRow(
                label = stringResource(R.string.privacy_policy),
                action = ContextAction(context, 15)
            )

            // Version
            SettingsClickableRow(
                label = stringResource(R.string.version) + " 1.9.2",
                action = StaticAction(14)
            )
        }
    }
}
