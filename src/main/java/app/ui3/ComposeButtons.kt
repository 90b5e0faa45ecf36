/*
 * Provides Material 3 button composables that lay out an optional leading icon, a label and, in
 * some of them, a trailing icon, plus a corner check for RoundRect. Icons given as Int are loaded
 * as drawable resources with painterResource, while ImageVector icons are drawn directly. Every
 * icon has a null content description, so the label is the only readable text. Each click lambda
 * is wrapped in remember keyed on its callback or handler, so the wrapper is reused until that
 * value changes. Only LabelledButton and LabelledIconButton turn containerColor into button
 * colors.
 */
package app.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.invitations.ResultActionHandler

/**
 * Lays out a leading icon, a label and a trailing icon, with 16 dp between each icon and the
 * label, and 16 dp horizontal and 8 dp vertical padding inside the button.
 */
@Composable
fun IconTextItem(
    modifier: Modifier = Modifier,
    leadingIcon: Int? = null,
    label: String,
    containerColor: Color? = null,
    trailingIcon: Int? = null,
    onClick: () -> Unit,
) {
    // containerColor is not applied; the default button colors are always used
    Button(
        onClick = remember(onClick) { { onClick() } },
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(),
        contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
    ) {
        // An icon is left out when its id is null, so with neither id set only the label is shown.
        if (leadingIcon != null) {
            Icon(
                painter = painterResource(leadingIcon),
                contentDescription = null,
                modifier = Modifier.padding(end = 16.dp)
            )
        }
        Text(text = label)
        if (trailingIcon != null) {
            Icon(
                painter = painterResource(trailingIcon),
                contentDescription = null,
                modifier = Modifier.padding(start = 16.dp)
            )
        }
    }
}

@Composable
fun LabelledButton(
    modifier: Modifier = Modifier,
    leadingIcon: ImageVector?,
    label: String,
    containerColor: Color? = null,
    trailingIcon: Int? = null,
    onClick: (() -> Unit)?,
) {
    // A null onClick still gives an enabled button; clicking it then runs the remembered wrapper,
    // which does nothing.
    Button(
        onClick = remember<() -> Unit>(onClick) { { onClick?.invoke() } },
        modifier = modifier,
        colors = containerColor?.let { ButtonDefaults.buttonColors(containerColor = it) }
            ?: ButtonDefaults.buttonColors(),
        contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
    ) {
        if (leadingIcon != null) {
            Icon(
                imageVector = leadingIcon,
                contentDescription = null,
                modifier = Modifier.padding(end = 16.dp)
            )
        }
        Text(text = label)
        if (trailingIcon != null) {
            Icon(
                painter = painterResource(trailingIcon),
                contentDescription = null,
                modifier = Modifier.padding(start = 16.dp)
            )
        }
    }
}

/**
 * Works like IconTextItem but uses 72 dp horizontal padding, has no trailing icon, and passes the
 * enabled flag through to Button.
 */
@Composable
fun TextButtonContent(
    modifier: Modifier = Modifier,
    leadingIcon: ImageVector? = null,
    label: String,
    containerColor: Color? = null,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // containerColor is not applied; the default button colors are always used
    Button(
        onClick = remember(onClick) { { onClick() } },
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(),
        contentPadding = PaddingValues(start = 72.dp, top = 8.dp, end = 72.dp, bottom = 8.dp),
    ) {
        if (leadingIcon != null) {
            Icon(
                imageVector = leadingIcon,
                contentDescription = null,
                modifier = Modifier.padding(end = 16.dp)
            )
        }
        Text(text = label)
    }
}

/**
 * Stacks an icon button above a small label; the icon button gets 4 dp of padding and the label
 * uses bodySmall typography.
 */
@Composable
fun ActionIconItem(
    modifier: Modifier = Modifier,
    leadingIcon: Int?,
    label: String,
    containerColor: Color? = null,
    handler: ResultActionHandler?,
) {
    // modifier and containerColor are not applied
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        IconButton(
            onClick = remember<() -> Unit>(handler) { { handler?.invoke() } },
            modifier = Modifier.padding(4.dp),
            colors = IconButtonDefaults.iconButtonColors(),
        ) {
            if (leadingIcon != null) {
                Icon(painter = painterResource(leadingIcon), contentDescription = null)
            }
        }
        Text(text = label, style = MaterialTheme.typography.bodySmall)
    }
}

@Composable
fun LabelledIconButton(
    modifier: Modifier = Modifier,
    leadingIcon: ImageVector?,
    label: String? = null,
    containerColor: Color? = null,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The content color comes from contentColorFor so the icon stays readable on the chosen
        // container; with no containerColor, both colors use the defaults.
        val colors = containerColor?.let {
            IconButtonDefaults.iconButtonColors(containerColor = it, contentColor = contentColorFor(it))
        } ?: IconButtonDefaults.iconButtonColors()
        IconButton(
            onClick = remember(onClick) { { onClick() } },
            modifier = Modifier.padding(4.dp),
            colors = colors,
        ) {
            if (leadingIcon != null) {
                Icon(imageVector = leadingIcon, contentDescription = null)
            }
        }
        // Without a label only the icon button is shown; a label wider than 72 dp wraps within
        // that width and is centered.
        if (label != null) {
            Text(
                text = label,
                modifier = Modifier.widthIn(max = 72.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Returns true only when all eight radius components, the x and y of every corner, equal the
 * top-left x; for example, radii of (8, 8) on every corner give true, while (8, 4) on any one
 * corner gives false.
 */
fun hasUniformCorners(roundRect: RoundRect): Boolean {
    val radius = roundRect.topLeftCornerRadius.x
    return radius == roundRect.topLeftCornerRadius.y &&
            radius == roundRect.topRightCornerRadius.x && radius == roundRect.topRightCornerRadius.y &&
            radius == roundRect.bottomRightCornerRadius.x && radius == roundRect.bottomRightCornerRadius.y &&
            radius == roundRect.bottomLeftCornerRadius.x && radius == roundRect.bottomLeftCornerRadius.y
}
