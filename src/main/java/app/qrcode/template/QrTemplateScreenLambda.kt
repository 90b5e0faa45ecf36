/*
 * Two overloads build composable content lambdas for a template screen. The first yields a
 * lazy-list item that hosts a three-column grid whose cells come from TemplateGridContent. The
 * second yields top-bar actions for a row: a share button wired to TopBarClickAction, an overflow
 * button that opens a dropdown of TemplateMenuItems, and an add button running TopBarStateAction.
 * The dropdown's open flag is remembered locally, set by the overflow button and cleared on
 * dismiss.
 */
package app.qrcode.template

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.qrcode.actions.TopBarClickAction
import app.qrcode.common.TopBarStateAction
import app.qrcode.menu.TemplateMenuItems
import im.fdx.qrcode.ui.custom.QRTemplate
import kotlinx.coroutines.CoroutineScope

/**
 * The grid has a fixed 196dp height because a vertical lazy grid inside a lazy list cannot measure
 * with unbounded height. The trailing 1 is passed unchanged to TemplateGridContent.
 */
fun qrTemplateScreenLambda(
    templates: List<QRTemplate>,
    template: QRTemplate,
    templateLambda: TemplateLambda,
    selectedIndex: MutableIntState,
    scope: CoroutineScope,
    launcher: d.k_2,
    pending: MutableState<Boolean>,
    context: Context
): @Composable LazyItemScope.() -> Unit = {
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.height(196.dp),
        contentPadding = PaddingValues(12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        content = TemplateGridContent(
            templates, template, templateLambda, selectedIndex, scope, launcher, pending, context, 1
        )
    )
}

/**
 * The two strings are resolved during composition and handed to TopBarClickAction as plain text.
 * That action is created anew on every recomposition.
 */
fun qrTemplateScreenLambda(
    stateHolder: s0.d_2,
    selection: MutableState<*>,
    editMode: MutableState<*>,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    dialogState: MutableState<*>,
    confirmState: MutableState<*>,
    activity: c.k_2
): @Composable RowScope.() -> Unit = {
    val message = stringResource(2131886262)
    val actionLabel = stringResource(2131886544)
    IconButton(
        onClick = TopBarClickAction(
            scope, stateHolder, snackbarHostState, message, actionLabel, selection, dialogState, editMode,
            confirmState
        )
    ) {
        Icon(Icons.Default.Share, contentDescription = null)
    }
    val menuExpanded = remember { mutableStateOf(false) }
    IconButton(onClick = { menuExpanded.value = true }) {
        // The overflow button only opens the menu; closing happens through onDismissRequest or
        // whatever TemplateMenuItems does with the flag.
        Icon(Icons.Default.MoreVert, contentDescription = null)
    }
    val stateAction = remember(stateHolder, selection, editMode) {
        // The action is remembered per stateHolder, selection and editMode, so it is recreated
        // only when one of these changes. The constant 4 is passed through as is.
        TopBarStateAction(stateHolder, selection, editMode, 4)
    }
    IconButton(onClick = stateAction) {
        Icon(Icons.Default.Add, contentDescription = null)
    }
    DropdownMenu(expanded = menuExpanded.value, onDismissRequest = { menuExpanded.value = false }) {
        // TemplateMenuItems receives the same menuExpanded state that controls this dropdown.
        TemplateMenuItems(stateHolder, activity, selection, editMode, menuExpanded)
    }
}
