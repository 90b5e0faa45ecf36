package im.fdx.qrcode.pages.custom

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.qrcode.template.ButtonTextStyles

class AddToImageActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shows ButtonTextStyles only. No intent extras or saved state are read.
        setContent {
            ButtonTextStyles()
        }
    }
}
