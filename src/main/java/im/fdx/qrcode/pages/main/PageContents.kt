package im.fdx.qrcode.pages.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.invitations.ListLambdas
import app.invitations.SheetLambdas

/** ProActivity's content: the paywall on a surface in the app theme (ScreenContent case 12). */
@Composable
fun InitActivity() {
    ListLambdas.listItemIcon(currentComposer, 0)
}

/** WebViewActivity's content: the in-app web page in the app theme (ScreenContent case 22). */
@Composable
fun BuiltInScanner() {
    SheetLambdas.sheetBody(currentComposer, 0)
}
