/*
 * Activity that, once platform setup in onCreate is done, sets its Compose content to
 * CreateQrContent, passing itself as the activity.
 */
package im.fdx.qrcode.pages.main

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class CreateQRCodeActivity: ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { CreateQrContent(activity = this) }
    }

}
