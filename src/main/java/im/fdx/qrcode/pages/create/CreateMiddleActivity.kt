/*
 * Shows BarcodeContent for the content type named in the "qrCodeType" string extra.
 */
package im.fdx.qrcode.pages.create

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.main.BarcodeContent
import app.main.log
import qrcode.actions.ContentType

class CreateMiddleActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val qrCodeType = intent.getStringExtra(
            "qrCodeType"
        )
        // Exact, case-sensitive match on entry names; a missing extra or an unmatched name falls
        // back to ContentType.TEXT.
        val qCT = qrCodeType?.let { name -> ContentType.entries.firstOrNull { it.name == name } } ?: ContentType.TEXT

        log("handleIntent: $qrCodeType,  $qCT")

        setContent {
            BarcodeContent(
                type = qCT
            )
        }
    }
}
