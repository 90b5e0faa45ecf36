package im.fdx.qrcode.pages.custom

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.qrcode.template.LabelTextStyles

class CustomizeResultActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shows LabelTextStyles only. No intent extras or saved state are read.
        setContent {
            LabelTextStyles()
        }
    }
}
