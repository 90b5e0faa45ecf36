package im.fdx.qrcode.pages.custom

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.qrcode.template.CaptionTextStyles

class AddToImageResultActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shows CaptionTextStyles only. No intent extras or saved state are read.
        setContent {
            CaptionTextStyles()
        }
    }
}
