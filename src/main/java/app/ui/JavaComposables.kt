package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/*
 * Composables whose library forms take inline-class parameters (colours, sizes), in a form that the
 * app's Java code can call with its explicit composer.
 */

/** A text in [style], or in the current text style when it is null. */
@Composable
fun StyledText(text: String, style: TextStyle?) = Text(text, style = style ?: LocalTextStyle.current)

/** An icon in the current content colour, with [padding] dp around it. */
@Composable
fun VectorIcon(icon: ImageVector, contentDescription: String?, padding: Float) =
    Icon(icon, contentDescription, Modifier.padding(padding.dp))

/** A surface in the theme's colours around [content]. */
@Composable
fun PlainSurface(content: @Composable () -> Unit) = Surface(content = content)
