/*
 * The saved code's screen (CustomizeResultActivity) in source form. Its compiled forms are
 * QrBitmapPreview.render and TemplateScreenContent variant 2, which the build leaves out for this file.
 */
package app.qrcode.template

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AddPhotoAlternate
import androidx.compose.material.icons.rounded.Home
import androidx.compose.material.icons.rounded.Print
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material.icons.rounded.Widgets
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.history.DeviceCheck
import app.qrcode.exportQrCode
import app.qrcode.CameraStateUtils
import app.qrcode.OneButtonDialog
import app.qrcode.ShareUtils
import app.ui3.LabelledButton
import app.ui3.LabelledIconButton
import app.ui3.TextButtonContent
import im.fdx.qrcode.ui.custom.QRTemplate
import kotlinx.coroutines.launch
import im.fdx.qrcode.R

/**
 * The code just saved: tap it to see it whole; put it on a photo, keep its template (Pro), share it,
 * pin it as a widget or print it. The picture is saved to the gallery when the screen opens, and
 * sharing sends that copy.
 */
@Composable
fun CustomizeResultScreen(bitmap: Bitmap?, template: QRTemplate?) {
    // A null bitmap renders nothing.
    if (bitmap == null) return
    val context = LocalContext.current
    val activity = context as ComponentActivity
    val scope = rememberCoroutineScope()
    val savedUri = remember { mutableStateOf<Uri?>(null) }
    val showWhole = remember { mutableStateOf(false) }
    val proPrompt = remember { mutableStateOf(false) }
    // The Pro prompt: OK opens the Pro screen, a dismiss only closes it.
    CameraStateUtils.ShowPermissionDialog(proPrompt.value, { proPrompt.value = it }, NavigationAction(context, 4))
    if (showWhole.value) {
        Dialog(onDismissRequest = { showWhole.value = false }) { Image(bitmap.asImageBitmap(), "") }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.customize)) },
                navigationIcon = { IconButton(onClick = NavigationAction(context, 5)) { Icon(Icons.Rounded.Home, "home") } },
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding), horizontalAlignment = Alignment.CenterHorizontally) {
            // Keyed on a constant, so the picture is saved once each time this screen opens.
            LaunchedEffect(true) { ShareUtils.saveQrCodeToGallery(activity, bitmap) { uri, _ -> savedUri.value = uri } }
            Image(bitmap.asImageBitmap(), "", Modifier.fillMaxWidth(0.7f).wrapContentHeight().clickable { showWhole.value = true })
            val launcher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia(), LauncherResultHandler(2, context))
            Spacer(Modifier.height(16.dp))
            // Without premium the Pro badge marks the Pro actions.
            val badge = if (DeviceCheck.isPremium()) null else R.drawable.pro_badge
            LabelledButton(
                leadingIcon = Icons.Rounded.AddPhotoAlternate, label = stringResource(R.string.add_to_image),
                containerColor = MaterialTheme.colorScheme.tertiaryContainer, trailingIcon = badge,
                onClick = { launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) },
            )
            Spacer(Modifier.height(8.dp))
            TextButtonContent(
                label = stringResource(R.string.save_as_template),
                onClick = { scope.launch { TemplateSaver(template, context, proPrompt).save() } },
            )
            Spacer(Modifier.height(8.dp))
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                LabelledIconButton(leadingIcon = Icons.Rounded.Share, label = stringResource(R.string.share_image), onClick = ShareActionLambda(context, savedUri, 0))
                Spacer(Modifier.width(16.dp))
                // The dialog shows when the launcher cannot pin widgets.
                val widgetDialog = remember { mutableStateOf(false) }
                if (widgetDialog.value) {
                    OneButtonDialog({ widgetDialog.value = false }, title = stringResource(R.string.widget_unsupported_title), text = stringResource(R.string.widget_unsupported_message), onConfirm = { widgetDialog.value = false })
                }
                LabelledIconButton(
                    leadingIcon = Icons.Rounded.Widgets, label = stringResource(R.string.widget),
                    onClick = { exportQrCode(scope, context, mutableStateOf(bitmap), widgetDialog) },
                )
                Spacer(Modifier.width(16.dp))
                LabelledIconButton(leadingIcon = Icons.Rounded.Print, label = stringResource(R.string.print), onClick = SaveBitmapAction(context, bitmap))
            }
            Spacer(Modifier.height(12.dp))
        }
    }
}
