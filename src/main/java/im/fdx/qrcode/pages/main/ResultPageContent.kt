package im.fdx.qrcode.pages.main

import androidx.compose.runtime.Composable
import app.invitations.HandleShareIntent
import app.theme.AppTheme

/** ScanResultActivity's content: the result screen in the app theme (the source form of ScreenContent case 15). */
@Composable
fun MySettings() = AppTheme { HandleShareIntent() }
