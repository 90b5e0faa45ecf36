/*
 * Renders one of three screens as a composable body that takes the Composer and change flags
 * directly. Mode 0 gives the history content, mode 1 the camera permission gate, and any other
 * mode the flashlight content. Each screen receives the same padding and navigation controller.
 */
package app.crop.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController
import app.flashlight.ui.CameraPermissionGate
import app.flashlight.ui.FlashlightContent
import app.qrcode.HistoryContent

class ScreenContentLambda(
    private val paddingValues: PaddingValues,
    private val navController: NavController,
    private val changedFlags: Int,
    private val mode: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming changedInt is ignored. Each branch passes the flags stored at construction,
     * with bit 1 set, through updateChangedFlags.
     */
    override fun invoke(composer: Composer, changedInt: Int) {
        when (mode) {
            0 -> HistoryContent(
                paddingValues,
                navController,
                composer,
                updateChangedFlags(changedFlags or 1),
            )
            1 -> CameraPermissionGate(
                paddingValues,
                navController,
                composer,
                updateChangedFlags(changedFlags or 1),
            )
            else -> FlashlightContent(
                paddingValues,
                navController,
                composer,
                updateChangedFlags(changedFlags or 1),
            )
        }
    }
}
