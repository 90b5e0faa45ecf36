package im.fdx.qrcode.pages.custom

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import android.graphics.Bitmap
import app.qrcode.ShowBitmap
import app.qrcode.template.QrScannerScreen
import app.theme.AppTheme

class AddToImageResultActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shows the picture the photo screen made, in the app theme. No intent extras or saved state are read.
        setContent {
            AppTheme { ShowBitmap(QrScannerScreen.overlayBitmap.value as Bitmap?) }
        }
    }
}
