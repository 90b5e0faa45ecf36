package app.qrcode.template

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.history.DeviceCheck
import im.fdx.qrcode.ui.custom.QRTemplate
import kotlinx.coroutines.CoroutineScope
import im.fdx.qrcode.R

/**
 * Grid row with a label and a switch; [kind] selects the label text
 * and is handed on to the switch handler.
 */
internal class EyeBallOptionItem(
  private val kind: Int,
  private val colorState: MutableState<Boolean>,
  private val showDialogState: MutableState<Boolean>,
  private val onTemplateChange: TemplateLambda,
  private val template: QRTemplate,
  private val scope: CoroutineScope,
) {
  @Composable
  operator fun invoke(itemScope: LazyGridItemScope) {
    Row(verticalAlignment = Alignment.CenterVertically) {
      // The icon is drawn only while DeviceCheck.isPremium() returns false; otherwise the row
      // holds just the label and the switch.
      if (!DeviceCheck.isPremium()) {
        Image(
          painterResource(R.drawable.pro_badge),
          null,
          Modifier.padding(4.dp).size(16.dp),
        )
      }
      // kind 0 selects one label string, and every other value selects the second.
      Text(
        stringResource(if (kind == 0) R.string.eye_frame_custom_color else R.string.eye_ball_custom_color),
        Modifier.padding(6.dp, 6.dp),
        style = MaterialTheme.typography.titleMedium,
      )
      Spacer(Modifier.width(12.dp))
      // The switch only reads colorState; each change goes to ColorToggleHandler, which receives
      // kind, both states, the template and the scope.
      Switch(
        checked = colorState.value,
        onCheckedChange = ColorToggleHandler(kind, colorState, showDialogState, onTemplateChange, template, scope),
      )
    }
  }

}
