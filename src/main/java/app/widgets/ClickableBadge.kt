package app.widgets

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import im.fdx.qrcode.R

/** The Pro badge beside the price; the caller's modifier makes it clickable. */
@Composable
fun ClickableBadge(modifier: Modifier) = Image(painterResource(R.drawable.pro_badge), contentDescription = null, modifier = modifier)
