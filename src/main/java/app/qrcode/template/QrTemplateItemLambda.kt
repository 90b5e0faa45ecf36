/*
 * Produces the content lambda for one template cell in a lazy grid. The cell is a 48dp icon with a
 * rounded border in the primary color, centred in a clipped box. Clicking it runs
 * TemplateClickAction with the template, the callback, the shared selected index and a variant
 * flag.
 */
package app.qrcode.template

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import im.fdx.qrcode.ui.custom.QRTemplate

fun qrTemplateItemLambda(
    template: QRTemplate,
    templateLambda: TemplateLambda,
    selectedIndex: MutableIntState,
    variant: Int
): @Composable LazyGridItemScope.() -> Unit = {
    Box(
        modifier = Modifier.clip(RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.Center
    ) {
        // The clip comes before clickable, so the press indication stays inside the 6dp corners.
        // The variant is collapsed to 0 or 1: 0 stays 0, and any other value, such as 2 or -1,
        // becomes 1.
        Icon(
            painter = painterResource(2131231045),
            contentDescription = "",
            modifier = Modifier
                .size(48.dp)
                .clip(RoundedCornerShape(6.dp))
                .border(1.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(6.dp))
                .clickable(
                    onClick = TemplateClickAction(template, templateLambda, selectedIndex, if (variant == 0) 0 else 1)
                ),
            tint = MaterialTheme.colorScheme.primary
        )
    }
}
