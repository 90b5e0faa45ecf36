/*
 * The "put the code on a photo" screens in source form. Their compiled forms are ScannerContentLambda
 * with TemplateScreenContent variants 0 and 1 and ImagePreviewLambda variant 0 (the editing screen),
 * and ComposableSingletons' BitmapComposables body (the result); the activities called the holder
 * classes ButtonTextStyles and CaptionTextStyles in their place.
 */
package app.qrcode.template

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material.icons.rounded.Replay
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.qrcode.BitmapLoader
import im.fdx.qrcode.pages.custom.AddToImageActivity
import im.fdx.qrcode.pages.custom.AddToImageResultActivity
import im.fdx.qrcode.R

/** The picked photo: it goes to the photo screen with the saved code on it. */
class LauncherResultHandler(private val kind: Int, private val context: Context) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        val photo = uri?.let { BitmapLoader.loadBitmap(context, it) } ?: return
        QrScannerScreen.previewBitmap.value = photo
        context.startActivity(Intent(context, AddToImageActivity::class.java))
    }
}

/**
 * The code (QrScannerScreen's cached bitmap) over the photo (its preview bitmap): pinch, drag and turn
 * it into place; the top bar resets it or makes the picture.
 */
@Composable
fun AddToImageScreen() {
    val context = LocalContext.current
    val photo = QrScannerScreen.previewBitmap.value as Bitmap? ?: return
    val code = QrScannerScreen.cachedBitmap ?: return
    val scale = remember { mutableFloatStateOf(1f) }
    val rotation = remember { mutableFloatStateOf(0f) }
    val offset = remember { mutableStateOf(Offset.Zero) }
    val boxWidth = remember { mutableFloatStateOf(0f) }
    val transform = rememberTransformableState(TransformGestureHandler(scale, rotation, offset))
    val density = LocalDensity.current
    val inset = with(density) { 50.dp.toPx() }
    val side = with(density) { 120.dp.toPx() }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.add_to_image)) },
                navigationIcon = {
                    IconButton(onClick = { (context as ComponentActivity).onBackPressedDispatcher.onBackPressed() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, null)
                    }
                },
                actions = {
                    // Back to where the code started: its size, no turn, no move.
                    IconButton(onClick = { scale.floatValue = 1f; rotation.floatValue = 0f; offset.value = Offset.Zero }) {
                        Icon(Icons.Rounded.Replay, "Replay")
                    }
                    IconButton(onClick = {
                        QrScannerScreen.overlayBitmap.value = composeOnPhoto(
                            photo, code, photo.width / boxWidth.floatValue,
                            inset, side, scale.floatValue, rotation.floatValue, offset.value,
                        )
                        context.startActivity(Intent(context, AddToImageResultActivity::class.java))
                    }) { Icon(Icons.Rounded.Done, null) }
                },
            )
        },
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding).onSizeChanged { boxWidth.floatValue = it.width.toFloat() }) {
            Image(photo.asImageBitmap(), null, Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
            Image(
                code.asImageBitmap(), null,
                Modifier.graphicsLayer(
                    scaleX = scale.floatValue, scaleY = scale.floatValue,
                    translationX = offset.value.x, translationY = offset.value.y, rotationZ = rotation.floatValue,
                ).transformable(transform).padding(50.dp).size(120.dp),
                contentScale = ContentScale.Fit,
            )
        }
    }
}

/**
 * The picture the photo screen shows, at the photo's own size: the code drawn where it stands on the
 * screen ([factor] photo pixels a screen pixel; the code [inset] and [side] screen pixels before it is
 * scaled about its centre, turned and moved).
 */
fun composeOnPhoto(photo: Bitmap, code: Bitmap, factor: Float, inset: Float, side: Float, scale: Float, rotation: Float, offset: Offset): Bitmap {
    val result = photo.copy(Bitmap.Config.ARGB_8888, true)
    val canvas = Canvas(result)
    val cx = (inset + side / 2 + offset.x) * factor
    val cy = (inset + side / 2 + offset.y) * factor
    val half = side / 2 * scale * factor
    canvas.rotate(rotation, cx, cy)
    canvas.drawBitmap(code, null, RectF(cx - half, cy - half, cx + half, cy + half), null)
    return result
}
