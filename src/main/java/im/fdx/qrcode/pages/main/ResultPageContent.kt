package im.fdx.qrcode.pages.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.invitations.SettingsLambdas

/** ScanResultActivity's content: the result screen in the app theme (ScreenContent case 15). */
@Composable
fun MySettings() {
    SettingsLambdas.settingsSummary(currentComposer, 0)
}
