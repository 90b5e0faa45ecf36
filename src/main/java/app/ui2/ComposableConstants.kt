/*
 * Builds the main screen. TERTIARY_BLOCK wraps MainContent in the app theme. MainContent sets up a
 * Scaffold with a snackbar host and the bottom bar, and a NavHost maps each bottomNavItems route
 * to its tab. One NavHostController, made in MainContent, is shared by the NavHost, the bottom bar
 * and the scan and history tabs, so all of them move along one back stack. BottomNavBar reads the
 * current back stack entry to mark the selected item, and it navigates in a way that keeps and
 * restores each tab's state when the user switches tabs.
 */
package app.ui2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.flashlight.ui.CameraPermissionGate
import app.invitations.SearchEngineComponents
import app.qrcode.HistoryContent
import app.qrcode.QrCreatorScreen
import app.theme.AppTheme
import app.ui.LocalSnackbarHostState
import im.fdx.qrcode.R

/** One item of the bottom navigation bar: its route, icon and label. */
class NavItem(val route: String, @DrawableRes val iconRes: Int, @StringRes val label: Int)

/**
 * The main screen's tabs, in bar order: scan, create, history and settings.
 */
val bottomNavItems = listOf(
    NavItem("scan", R.drawable.nav_scan, R.string.scan),
    NavItem("create", R.drawable.nav_create, R.string.create),
    NavItem("history", R.drawable.nav_history, R.string.history),
    NavItem("settings", R.drawable.nav_settings, R.string.settings),
)

object ComposableConstants {
    /** MainActivity's content: the theme, the bottom navigation bar and the tab destinations. */
    val TERTIARY_BLOCK: @Composable () -> Unit = { AppTheme { MainContent() } }
}

@Composable
fun MainContent() {
    val navController = rememberNavController()
    // remember keeps one host for as long as this content stays in composition. It is provided
    // below so that tab content can reach it through LocalSnackbarHostState, and its snackbars
    // show in this Scaffold.
    val snackbarHostState = remember { SnackbarHostState() }
    CompositionLocalProvider(LocalSnackbarHostState provides snackbarHostState) {
        Scaffold(
            snackbarHost = { SnackbarHost(snackbarHostState) },
            bottomBar = { BottomNavBar(navController) },
        ) { padding ->
            NavHost(navController, startDestination = bottomNavItems[0].route) {
                // These route strings must match the routes in bottomNavItems, because the bar
                // navigates by item.route and the start destination is the first item's route.
                composable("scan") { CameraPermissionGate(padding, navController) }
                composable("create") { QrCreatorScreen(padding) }
                composable("history") { HistoryContent(padding, navController) }
                composable("settings") { SearchEngineComponents.LifecycleAwareHost(padding) {} }
            }
        }
    }
}

/** Source form of [SwitchLambda] kind 0: an item is selected when its route is in the current destination's hierarchy. */
@Composable
fun BottomNavBar(navController: NavHostController) {
    // The entry is read as State, so the bar recomposes on each navigation and the selection
    // follows it.
    val entry by navController.currentBackStackEntryAsState()
    NavigationBar {
        bottomNavItems.forEach { item ->
            val selected = entry?.destination?.hierarchy?.any { it.route == item.route } ?: false
            NavigationBarItem(
                selected = selected,
                onClick = {
                    navController.navigate(item.route) {
                        // Popping up to the graph's start destination keeps the stack to the start
                        // entry plus at most one tab. saveState keeps the popped tab's state so
                        // that restoreState can bring it back.
                        popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                        // Tapping the tab that is already shown does not stack a second copy of
                        // it.
                        launchSingleTop = true
                        restoreState = true
                    }
                },
                icon = { Icon(painterResource(item.iconRes), contentDescription = null) },
                modifier = Modifier.testTag(item.route),
                label = { Text(stringResource(item.label), style = MaterialTheme.typography.labelMedium) },
            )
        }
    }
}
