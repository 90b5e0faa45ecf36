/*
 * Two layout pieces: a chip row that builds its chips through ChipRowContent, and a scanner layout
 * that puts a header above a box where the camera preview fills the space and an overlay is drawn
 * over it. The header, the preview and the overlay all receive the same CameraState, so all three
 * work from one camera.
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
import androidx.compose.material.icons.rounded.Feedback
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
import app.camera.CameraState
import app.chips.ChipRowContent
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
import app.invitations.addContactOptions
import app.invitations.settingOption
import app.scanner.CameraPreview
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Lays [items] out in a full-width row with 6 dp above and below; SpaceBetween pushes the first
 * and last chips to the row's ends and spreads the rest evenly between them.
 */
@Composable
fun ItemChipRow(items: List<*>, itemHandler: c1.q_2, selection: State<*>) {
    // Because userScrollEnabled is false, the user cannot scroll chips that do not fit the width
    // into view.
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(0.dp, 6.dp, 0.dp, 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        userScrollEnabled = false,
        content = ChipRowContent(items, itemHandler, selection, 1)
    )
}

/**
 * Stacks [header] above the camera area; the header is called with the same [cameraState] that the
 * preview and the overlay get.
 */
@Composable
fun ScannerLayout(
    cameraState: CameraState,
    header: @Composable (CameraState) -> Unit,
    overlay: @Composable BoxScope.(CameraState) -> Unit
) {
    Column {
        header(cameraState)
        Box(
            android.support.v4.media.session.a.b(
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0.M(Modifier)
            )
        ) {
            // The preview is emitted before the overlay, so inside the Box the overlay is drawn on
            // top of it.
            CameraPreview(cameraState, Modifier.fillMaxSize())
            // The overlay runs in the Box's scope, so its children can use Modifier.align to place
            // themselves within the camera area.
            overlay(cameraState)
        }
    }
}
