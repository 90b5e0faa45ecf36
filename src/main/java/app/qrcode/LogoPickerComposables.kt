/*
 * Shows a six-column logo picker for a QR template that works with a system content picker. The
 * launcher result, a saveable picked flag, the access state, template and renderer go to
 * onLogoPicked. A confirm dialog, controlled by showLogoPickerState, gives that flag, the launcher
 * and pickedState to onLogoPickerConfirm. LogoPickerGrid gets all of these plus a current and a
 * previous index, both starting at -1.
 */
package app.qrcode

import access.rememberAccessState
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.qrcode.template.TemplateLambda
import im.fdx.qrcode.ui.custom.QRTemplate

@Composable
fun LogoPickerSection(renderer: TemplateLambda, qrTemplate: QRTemplate) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Unlike the other states here, this one uses rememberSaveable, so the picked flag survives
    // configuration changes.
    val pickedState = rememberSaveable { mutableStateOf(false) }
    val accessState = rememberAccessState()
    // The possibly null Uri from GetContent goes to onLogoPicked along with pickedState.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        onLogoPicked(context, scope, accessState, qrTemplate, renderer, pickedState, uri)
    }
    // Called with only the access state, so its second parameter keeps its default.
    AccessStateEffect(accessState)
    val showLogoPickerState = remember { mutableStateOf(false) }
    ConfirmDialog(
        showLogoPickerState.value,
        { onLogoPickerConfirm(scope, showLogoPickerState, launcher, pickedState) },
        { onLogoPickerDismiss(context) }
    )
    val logoSelectedIndexState = remember { mutableIntStateOf(-1) }
    // Remembered alongside the selected index and passed as previousIndex; both reset on a
    // configuration change because they use remember.
    val wasSelectedRef = remember { mutableIntStateOf(-1) }
    LazyVerticalGrid(
        columns = GridCells.Fixed(6),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The grid's content lambda is not composable, so LogoPickerGrid is a plain call that adds
        // the grid items.
        LogoPickerGrid(
            template = qrTemplate,
            renderer = renderer,
            selectedIndex = logoSelectedIndexState,
            scope = scope,
            launcher = launcher,
            pickedState = pickedState,
            pickerOpen = showLogoPickerState,
            context = context,
            previousIndex = wasSelectedRef
        )
    }
}
