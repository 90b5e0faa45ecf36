/*
 * Shows the option editor for the default template as a six-column grid. templateOptionItems fills
 * that grid and receives a focus requester, text state seeded from the template's textDisplay,
 * both template objects, a position state and a color list.
 */
package app.qrcode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.focus.FocusRequester
import app.qrcode.template.TemplateLambda
import dalvelor.ColorPresets
import im.fdx.qrcode.ui.custom.QRTemplate
import im.fdx.qrcode.R

object TemplateInfoPanel {
    @JvmStatic
    @Composable
    fun showTemplateOptions(
        template: TemplateLambda,
        qrTemplate: QRTemplate,
    ) {
        // Non-default templates get only a message, and the early return means none of the
        // remembered state below is created for them.
        if (qrTemplate.isNotDefault()) {
            Text(stringResource(R.string.template_only_default), Modifier.padding(16.dp))
            return
        }
        val textValue = remember { mutableStateOf(TextFieldValue(qrTemplate.options.textDisplay)) }
        val focusRequester = remember { FocusRequester() }
        // Computed once and kept for as long as the panel stays in composition.
        val options = remember { ColorPresets.colorList(false) }
        // Starts as "bottom" each time the panel enters composition; plain remember does not keep
        // it across configuration changes.
        val position = remember { mutableStateOf("bottom") }
        LazyVerticalGrid(
            columns = GridCells.Fixed(6),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            templateOptionItems(focusRequester, textValue, qrTemplate, template, position, options)
        }
    }
}
