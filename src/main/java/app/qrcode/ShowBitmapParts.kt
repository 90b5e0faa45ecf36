/*
 * Shows a bitmap full screen under a top bar with back, save and share buttons. The top bar takes
 * one copy of QrScannerScreen.overlayBitmap when it is first composed, so later changes to that
 * overlay do not change what is saved or shared. Save and share get the same savedUri state, so
 * both work from one saved copy. ShowBitmapContent draws only the bitmap it is passed, not that
 * copy.
 */
package app.qrcode

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.rounded.SaveAlt
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import app.qrcode.template.QrScannerScreen
import kotlinx.coroutines.CoroutineScope

/** The photo result's top bar: back, save the picture (QrScannerScreen's overlay bitmap) to the gallery, share it. */
@Composable
fun ShowBitmapTopBar(context: Context, scope: CoroutineScope) {
    // Throws ClassCastException unless the context is a ComponentActivity, which supplies the back
    // dispatcher and hosts saving and sharing.
    val activity = context as ComponentActivity
    // remember keeps this copy from the first composition, and the cast to Bitmap? lets it hold
    // null when no overlay is set.
    val shown = remember { mutableStateOf(QrScannerScreen.overlayBitmap.value as Bitmap?) }
    // One saved copy serves save and share, as on the code screen.
    val savedUri = remember { mutableStateOf<Uri?>(null) }
    TopAppBar(
        title = {},
        navigationIcon = {
            IconButton(onClick = { activity.onBackPressedDispatcher.onBackPressed() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }
        },
        actions = {
            IconButton(onClick = { saveQrCode(shown, activity, savedUri) }) {
                Icon(Icons.Rounded.SaveAlt, null)
            }
            IconButton(onClick = { shareQrCode(shown, activity, savedUri) }) {
                Icon(Icons.Rounded.Share, null)
            }
        },
    )
}

/** The picture, whole, under the top bar. */
@Composable
fun ShowBitmapContent(bitmap: Bitmap, context: Context, paddingValues: PaddingValues) {
    // ContentScale.Fit keeps the whole picture visible at its own aspect ratio, and the padding
    // keeps it clear of the top bar.
    Image(bitmap.asImageBitmap(), null, Modifier.fillMaxSize().padding(paddingValues), contentScale = ContentScale.Fit)
}
