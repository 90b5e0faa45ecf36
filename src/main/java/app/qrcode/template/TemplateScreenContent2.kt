/*
 * Stores the template and its change callback so that the body shape section can be composed from
 * a kept object. invoke passes both straight to BodyShapeSection.
 */
package app.qrcode.template

import androidx.compose.runtime.Composable
import app.qrcode.BodyShapeSection
import im.fdx.qrcode.ui.custom.QRTemplate

internal class TemplateScreenContent2(
  private val onTemplateChange: TemplateLambda,
  private val template: QRTemplate,
  private val changed: Int,
  private val kind: Int,
) {
  /**
   * Composes the body shape section again with the captured arguments.
   */
  @Composable
  operator fun invoke() {
    when (kind) {
      0 -> BodyShapeSection(onTemplateChange, template)
      else -> BodyShapeSection(onTemplateChange, template)
    }
  }
}
