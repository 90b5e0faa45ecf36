/*
 * Activity whose onCreate sets its Compose content to the BuiltInScanner composable and does
 * nothing else.
 */
package im.fdx.qrcode.pages.main

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class WebViewActivity: ComponentActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContent { BuiltInScanner() }
	}
}
