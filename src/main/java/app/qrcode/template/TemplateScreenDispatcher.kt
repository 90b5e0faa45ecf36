/*
 * Holds a selector and two untyped arguments, so one Function2 class can call any of seven screen
 * composables. Each branch casts first and second to that composable's parameter types and
 * forwards the composer with flags rebuilt from changedFlags.
 */
package app.qrcode.template

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.qrcode.ColorSection
import app.qrcode.EmptyState
import app.qrcode.EyeShapeSection
import app.qrcode.LogoSection
import app.qrcode.QrCodeItem
import app.qrcode.QrCodeScaffold
import app.history.HistoryItem
import app.qrcode.model.ScaffoldModel
import app.qrcode.screens.NavItem
import app.qrcode.QrCodeScreen
import im.fdx.qrcode.ui.custom.QRTemplate

// Recomposition entry that re-invokes one of several composables, chosen by selector.
class TemplateScreenDispatcher(
    val changedFlags: Int,
    val selector: Int,
    val first: Any?,
    val second: Any?
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, integer: Int) {
        // first and second must match the selector. For example, selector 3 expects a
        // NavHostController and a NavItem, and any other pair throws ClassCastException. Every
        // selector outside 0 to 5 goes to QrCodeScaffold.
        return when (selector) {
            // Every branch passes changedFlags with its lowest bit set through updateChangedFlags.
            // The flags come from the value captured at construction, not from the integer handed
            // to invoke.
            0 -> LogoSection(first as TemplateLambda, second as QRTemplate, composer, updateChangedFlags(changedFlags or 1))
            1 -> ColorSection(first as TemplateLambda, second as QRTemplate, composer, updateChangedFlags(changedFlags or 1))
            2 -> EyeShapeSection(first as TemplateLambda, second as QRTemplate, composer, updateChangedFlags(changedFlags or 1))
            3 -> EmptyState(first as NavHostController, second as NavItem, composer, updateChangedFlags(changedFlags or 1))
            4 -> QrCodeItem(first as PaddingValues, second as HistoryItem, composer, updateChangedFlags(changedFlags or 1))
            5 -> QrCodeScreen(first as PaddingValues, second as (Any) -> Unit, composer, updateChangedFlags(changedFlags or 1))
            else -> QrCodeScaffold(first as ScaffoldModel, second as Modifier, composer, updateChangedFlags(changedFlags or 1))
        }
    }
}
