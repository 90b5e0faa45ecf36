package app.components

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleCoroutineScope
import app.actions.ContextAction
import app.invitations.DialogData
import app.invitations.SetCameraSettingCoroutine
import app.invitations.SetLanguageCoroutine
import kotlinx.coroutines.launch
import im.fdx.qrcode.R

/**
 * Writes a picked option that needs more than its key: [kind] 4 the camera (with the options, the
 * first being the back camera), 5 the language (with the context that applies it).
 */
class ScopedChangeHandler(
    private val scope: LifecycleCoroutineScope,
    private val kind: Int,
    private val extra: Any,
) : (String) -> Unit {
    override fun invoke(value: String) {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            4 -> scope.launch { SetCameraSettingCoroutine(value, extra as List<DialogData>).invoke() }
            else -> scope.launch { SetLanguageCoroutine(value, extra as Context).invoke() }
        }
    }
}

/** A row whose click does nothing (the version row). */
class StaticAction(private val kind: Int) : () -> Unit {
    override fun invoke() {}
}

/**
 * The settings screen's card for users without premium (the source form of SwitchLambda kind 7):
 * the Pro offer on a gradient with a "-50%" badge; a click opens the Pro screen.
 */
@Composable
fun UpgradeBanner(context: Context) {
    val colors = MaterialTheme.colorScheme
    Box(
        Modifier.fillMaxSize()
            .background(Brush.horizontalGradient(listOf(colors.primary, colors.primary.copy(alpha = 0.8f))), CircleShape)
            .clickable(onClick = ContextAction(context, 16)),
        contentAlignment = Alignment.Center,
    ) {
        Text(stringResource(R.string.pro_discount), color = colors.onPrimary, style = MaterialTheme.typography.titleMedium)
        // Padding is applied both outside and inside the coloured background: 8 by 4 each.
        Text(
            "-50%",
            Modifier.align(Alignment.CenterEnd).padding(8.dp, 4.dp).background(colors.secondaryContainer, CircleShape).padding(8.dp, 4.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall.copy(color = colors.onSecondaryContainer),
        )
    }
}
