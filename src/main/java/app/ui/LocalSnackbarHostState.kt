package app.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.staticCompositionLocalOf

/** The main screen's snackbar host, provided by the root content to every tab. */
val LocalSnackbarHostState = staticCompositionLocalOf { SnackbarHostState() }
