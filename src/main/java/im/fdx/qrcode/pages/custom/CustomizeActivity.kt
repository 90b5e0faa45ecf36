/*
 * Shows HistoryItemContent with this activity passed as its context; no intent extras or saved
 * state are read here.
 */
package im.fdx.qrcode.pages.custom

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.qrcode.template.HistoryItemContent

class CustomizeActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            HistoryItemContent(
                context = this
            )
        }
    }
}
