package app.flashlight.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.DynamicFeed
import androidx.compose.ui.graphics.vector.ImageVector

/** The batch-scan toggle's icon: a stack of results. */
val BatchScanIcon: ImageVector get() = Icons.Rounded.DynamicFeed
