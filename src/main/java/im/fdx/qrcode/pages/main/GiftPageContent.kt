package im.fdx.qrcode.pages.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.invitations.ToolbarLambdas

/** GiftActivity's content: the invite screen on a surface in the app theme (ScreenContent case 7). */
@Composable
fun CreateToolbar() {
    ToolbarLambdas.bottomBarEditItem(currentComposer, 0)
}
