package im.fdx.qrcode.pages.main

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.qrcode.UrlScreen
import app.theme.AppTheme

class WebViewActivity: ComponentActivity() {

	/**
	 * Sets the in-app web page, for the "url" extra, as the whole window content. No state is restored here.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContent { AppTheme { UrlScreen() } }
	}
}
