/*
 * Shows the logo options for a QR template as one horizontal row of 36 built-in drawable logos,
 * plus a content picker for a custom image. The GetContent launcher passes its result to
 * onLogoImagePicked together with the context, scope, access state, template, renderer and
 * selected-index state. A confirm dialog, shown while showLogoPickerState is true, hands that
 * state and the launcher to onLogoDialogConfirm. LogoGrid receives the same index state, dialog
 * flag and launcher, so grid, dialog and picker result all act on shared state.
 */
package app.qrcode

import access.rememberAccessState
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.qrcode.template.TemplateLambda
import im.fdx.qrcode.R
import im.fdx.qrcode.ui.custom.QRTemplate

@Composable
fun LogoSection(renderer: TemplateLambda, qrTemplate: QRTemplate) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val accessState = rememberAccessState()
    // Starts at -1; it uses remember, not rememberSaveable, so it does not survive a configuration
    // change.
    val logoIndexState = remember { mutableIntStateOf(-1) }
    // GetContent yields a nullable Uri, null when nothing is picked, and it is forwarded to
    // onLogoImagePicked unchanged.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        onLogoImagePicked(context, scope, accessState, qrTemplate, renderer, logoIndexState, uri)
    }
    // Uses the same access state the launcher callback receives; this section passes true as the
    // second argument, whereas LogoPickerSection relies on the default.
    AccessStateEffect(accessState, true)
    // Remembered once; the order of these ids is the order handed to LogoGrid.
    val logoResourceIds = remember {
        listOf(
            R.drawable.ic_logo_fb,
            R.drawable.ic_logo_fb_outline,
            R.drawable.ic_logo_messanger,
            R.drawable.ic_logo_ins,
            R.drawable.ic_logo_twitter,
            R.drawable.ic_logo_wechat,
            R.drawable.ic_logo_qq,
            R.drawable.ic_logo_min,
            R.drawable.ic_logo_skype,
            R.drawable.ic_logo_ali_domain,
            R.drawable.ic_logo_teld,
            R.drawable.ic_logo_tw,
            R.drawable.ic_logo_tg,
            R.drawable.ic_logo_snapchat,
            R.drawable.ic_logo_gp,
            R.drawable.ic_logo_gg,
            R.drawable.ic_logo_drive,
            R.drawable.ic_logo_map,
            R.drawable.ic_logo_blogger,
            R.drawable.ic_logo_google,
            R.drawable.ic_logo_android,
            R.drawable.ic_logo_apple,
            R.drawable.ic_logo_win,
            R.drawable.ic_logo_linux,
            R.drawable.ic_logo_yahoo,
            R.drawable.ic_logo_amazon,
            R.drawable.ic_logo_github,
            R.drawable.ic_logo_gitlab,
            R.drawable.ic_logo_line,
            R.drawable.ic_logo_viber,
            R.drawable.ic_logo_flutter,
            R.drawable.ic_logo_dart,
            R.drawable.ic_logo_kotlin,
            R.drawable.ic_logo_java,
            R.drawable.ic_logo_xiaohu,
            R.drawable.ic_logo_alipay,
        )
    }
    val showLogoPickerState = remember { mutableStateOf(false) }
    // Confirm calls onLogoDialogConfirm with the dialog flag and the launcher; dismiss calls
    // onLogoDialogDismiss with the context.
    ConfirmDialog(
        showLogoPickerState.value,
        { onLogoDialogConfirm(scope, showLogoPickerState, launcher) },
        { onLogoDialogDismiss(context) }
    )
    // The row's content lambda is not composable, so LogoGrid is called as a plain function that
    // adds the row items.
    LazyRow {
        LogoGrid(
            logos = logoResourceIds,
            template = qrTemplate,
            renderer = renderer,
            selectedIndex = logoIndexState,
            scope = scope,
            launcher = launcher,
            pickerOpen = showLogoPickerState,
            context = context
        )
    }
}
