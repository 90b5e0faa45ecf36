package im.fdx.qrcode.pages.main

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import app.qrcode.AppContent
import app.theme.AppTheme

/** GiftActivity's content: the invite screen in the app theme (the source form of ScreenContent case 7). */
@Composable
fun CreateToolbar() = AppTheme { Surface { AppContent() } }
