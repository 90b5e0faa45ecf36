package app.qrcode.template

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import im.fdx.qrcode.R

/**
 * The invite screen's top bar in source form (NavigationItems' variant 4 with variant 3 as its
 * button): the title and a back button.
 */
@Composable
fun NavigationItems(context: Context) = TopAppBar(
    title = { Text(stringResource(R.string.gift_title), style = MaterialTheme.typography.headlineMedium) },
    // The button goes back, as NavigationAction kind 10 does.
    navigationIcon = { IconButton(onClick = { (context as ComponentActivity).onBackPressedDispatcher.onBackPressed() }) { Icon(Icons.Filled.ArrowBack, null) } },
)
