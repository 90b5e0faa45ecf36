package im.fdx.qrcode.pages.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.history.HistoryItem
import app.invitations.ShareIntentContinuation
import app.qrcode.QrCodeScaffold
import app.theme.AppTheme

/**
 * CreateQRCodeActivity's content, in source form (CreateQrContent's kind 1 around kind 0): the item
 * to show comes from shared text or from the screen that opened this one, then its code screen.
 */
@Composable
fun CreateQrContent(activity: CreateQRCodeActivity) = AppTheme {
    val item = remember { mutableStateOf<HistoryItem?>(null) }
    val fromResult = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(activity) { ShareIntentContinuation(activity, item, fromResult) }
    item.value?.let { QrCodeScaffold(it, fromResult.value) }
}
