package im.fdx.qrcode.pages.custom

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.qrcode.template.AddToImageScreen
import app.theme.AppTheme

class AddToImageActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shows the saved code on the picked photo, in the app theme. No intent extras or saved state are read.
        setContent {
            AppTheme { AddToImageScreen() }
        }
    }
}
