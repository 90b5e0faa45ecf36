package app.qrcode.template

import androidx.compose.runtime.MutableState
import app.history.DeviceCheck
import im.fdx.qrcode.MyApp
import im.fdx.qrcode.ui.custom.QRTemplate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class EyeBallColorEffect(
  private val checked: Boolean,
  private val template: QRTemplate,
  private val onTemplateChange: TemplateLambda,
  private val colorState: MutableState<Boolean>,
  private val showDialogState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // For Pro the stored flag is not read and the change always applies.
    if (!DeviceCheck.isPremium()) {
      // The stored flag has to allow the change, otherwise the dialog is shown instead.
      val key = DeviceCheck.customColorUnlockedKey
      val data = DeviceCheck.dataStore(MyApp.instance).data
      // A false flag opens the dialog and returns before colorState or the template is touched.
      if (!data.map { it[key] ?: false }.first()) {
        showDialogState.value = true
        return
      }
    }
    // The switch state, the template option and the callback are updated together, so they agree.
    colorState.value = checked
    template.options.isEyeBallCustomColor = checked
    onTemplateChange(template)
  }

}
