/*
 * Shows a non-null bitmap in a full-screen Scaffold whose top bar and body share one context and
 * one remembered coroutine scope, and adds a Context helper that builds a path under the app's
 * files directory.
 */
package app.qrcode

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import java.io.File

@Composable
fun ShowBitmap(bitmap: Bitmap?) {
    // A null bitmap emits nothing at all, not even the Scaffold.
    if (bitmap == null) return
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            ShowBitmapTopBar(context = context, scope = scope)
        }
    ) { paddingValues ->
        ShowBitmapContent(bitmap = bitmap, context = context, paddingValues = paddingValues)
    }
}

/**
 * The path is built from applicationContext, so any Context of the app gives the same file;
 * nothing is created on disk here.
 */
fun Context.getDataStoreFile(fileName: String): File {
    return File(applicationContext.filesDir, "datastore/$fileName")
}
