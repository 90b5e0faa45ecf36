/*
 * Draws the premium purchase screen: a header with a close button, a card of benefit rows, the
 * lifetime price, a purchase button and a device-code link. PaywallContent loads the current
 * offering once and keeps it in remembered state, so the price text recomposes from empty to the
 * formatted price when the load finishes. The purchase button's action gets the coroutine scope,
 * the context, the selected flag, the selected key and the offering state. The button's label and
 * enabled state follow that selected flag. The other clicks go to action objects built from the
 * context and small integer codes.
 */
package app.invitations

import android.content.Context
import app.actions.ScopedClickAction
import app.qrcode.template.NavigationAction as ContextClickAction
import app.main.PurchaseFlowAction as PurchaseClickAction
import app.ui3.TextButtonContent as SelectableTile
import app.widgets.ClickableBadge
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Payment
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.awaitOfferings
import im.fdx.qrcode.R

/**
 * Draws one benefit row: a check icon, then the text in the tertiary-container text color that
 * matches the card it sits on.
 */
@Composable
fun SectionText(content: String) {
    Row {
        Icon(
            imageVector = Icons.Rounded.Check,
            contentDescription = null,
            modifier = Modifier
                .padding(4.dp)
                .size(18.dp)
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = content,
            style = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onTertiaryContainer),
        )
    }
}

@Composable
fun PaywallContent() {
    val context: Context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Holds null until the offerings load; code below that reads it falls back to an empty price.
    val offering = remember { mutableStateOf<Offering?>(null) }

    // The constant key runs the load once each time the screen enters composition. If the screen
    // leaves before the load returns, the coroutine is cancelled. If the result has no current
    // offering, the state stays null.
    LaunchedEffect(key1 = true) {
        val localOfferings = Purchases.sharedInstance.awaitOfferings()
        println("Offereings are " + localOfferings)
        offering.value = localOfferings.current
    }

    Column(
        modifier = Modifier
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // The close button gives its click to an action object built from the context and a
            // fixed code.
            IconButton(
                onClick = ContextClickAction(context, 11),
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 8.dp),
            ) {
                Icon(imageVector = Icons.Rounded.Close, contentDescription = null)
            }
            Text(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(16.dp),
                text = stringResource(R.string.go_premium),
                style = MaterialTheme.typography.headlineMedium,
            )
        }
        Image(
            painter = painterResource(R.drawable.vip),
            contentDescription = "VIP",
            modifier = Modifier.fillMaxWidth(0.5f),
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Starts as false each time the screen enters composition. On this screen, only the
        // purchase action receives this state, so only it can set the flag.
        val selected = remember { mutableStateOf(false) }

        Spacer(modifier = Modifier.height(6.dp))

        // The background is drawn with its own rounded shape, so it stays rounded regardless of
        // the clip that follows. The padding after the clip sets the benefit rows inside the card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .background(
                    brush = Brush.horizontalGradient(
                        listOf(
                            MaterialTheme.colorScheme.tertiaryContainer,
                            MaterialTheme.colorScheme.tertiaryContainer.copy(alpha = 0.6f),
                        )
                    ),
                    shape = RoundedCornerShape(24.dp),
                )
                .clip(RoundedCornerShape(24.dp))
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            SectionText(stringResource(R.string.remove_scan_barrier))
            SectionText(stringResource(R.string.remove_invitations_barrier))
            SectionText(stringResource(R.string.support_our_team))
            SectionText(
                stringResource(R.string.pay_once)
            )
        }

        // A fixed key that is passed to the purchase action; nothing on this screen changes it.
        val keySelected = remember { mutableStateOf("lifeTime") }
        Box {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Any null step in this chain gives an empty string: no offering loaded yet, no
                // lifetime package, no product or no price. In that case the row shows only " / "
                // and the lifetime label.
                val formatted = offering.value?.lifetime?.product?.price?.formatted ?: ""
                Text(
                    text = formatted,
                    modifier = Modifier.alignByBaseline(),
                    style = MaterialTheme.typography.headlineSmall,
                )
                // Both texts align by their baseline, so the smaller suffix sits on the same line
                // as the larger price.
                Text(
                    text = buildAnnotatedString {
                        append(" / ")
                        append(stringResource(R.string.lifetime))
                    },
                    modifier = Modifier.alignByBaseline(),
                )
            }
            // The badge sits over the right end of the price row inside the same Box. Its click
            // goes to an action built from the context, the scope and code 2.
            ClickableBadge(
                modifier = Modifier
                    .size(56.dp)
                    .padding(end = 16.dp)
                    .align(Alignment.CenterEnd)
                    .clickable(onClick = ScopedClickAction(context, scope, 2))
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // The label and the enabled state both read selected. Once the purchase action sets it to
        // true, the button shows the subscribed label and stops taking taps while this composition
        // lasts.
        SelectableTile(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            leadingIcon = Icons.Rounded.Payment,
            label = if (selected.value) {
                stringResource(R.string.subscribed)
            } else {
                stringResource(R.string.subscribe)
            },
            enabled = !selected.value,
            onClick = PurchaseClickAction(scope, context, selected, keySelected, offering),
        )

        Spacer(modifier = Modifier.height(8.dp))

        // The clip comes before clickable so the ripple stays inside the rounded corners. The
        // padding comes after clickable so the padded area also takes touches.
        Text(
            text = stringResource(R.string.device_code),
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .clickable(onClick = ScopedClickAction(context, scope, 3))
                .padding(horizontal = 16.dp, vertical = 8.dp),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
