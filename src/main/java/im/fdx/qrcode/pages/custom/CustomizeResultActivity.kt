package im.fdx.qrcode.pages.custom

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.qrcode.template.CustomizeResultScreen
import app.qrcode.template.QrScannerScreen
import app.theme.AppTheme

class CustomizeResultActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shows the code saved last (QrScannerScreen's cache) with its actions, in the app theme.
        setContent {
            AppTheme { CustomizeResultScreen(QrScannerScreen.cachedBitmap, QrScannerScreen.cachedTemplate) }
        }
    }
}
