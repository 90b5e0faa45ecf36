package im.fdx.qrcode.pages.main

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import app.invitations.PaywallContent
import app.theme.AppTheme

/** ProActivity's content: the paywall in the app theme (the source form of ScreenContent case 12). */
@Composable
fun InitActivity() = AppTheme { Surface { PaywallContent() } }

