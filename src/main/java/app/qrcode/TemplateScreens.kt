/*
 * Shows a template picker with two chip-selected tabs: the default templates passed in and the
 * saved ones streamed from templateDao. Both tabs render through showTemplateList, a two-column
 * staggered grid where a tap reports the item's index to onAdd and a long press to onRemove. A tap
 * records the selection in that tab, clears the other tab's selection and sends the template to
 * onBack. In the saved tab, a long press opens a confirmation dialog whose confirm deletes the
 * template in a coroutine.
 */
package app.qrcode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.runtime.saveable.rememberSaveable
import app.qrcode.db.templateDao
import app.qrcode.db.toTemplate
import im.fdx.qrcode.ui.custom.QRTemplate
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import im.fdx.qrcode.R

object TemplateScreens {

    /**
     * The callbacks receive positions in templates, not template ids, so callers must index the
     * same list they passed in.
     */
    @JvmStatic
    @Composable
    fun showTemplateList(
        kind: Int,
        templates: List<QRTemplate>,
        onRemove: (Int) -> Unit,
        onAdd: (Int) -> Unit,
    ) {
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(2),
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surfaceColorAtElevation(1.dp)),
            contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp),
            verticalItemSpacing = 6.dp,
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // Only the item whose index equals kind is highlighted, so a kind of -1 or one past
            // the end highlights nothing.
            itemsIndexed(templates) { index, template ->
                showTemplateItem(
                    template = template,
                    selected = index == kind,
                    onClick = { onAdd(index) },
                    onLongClick = { onRemove(index) },
                )
            }
        }
    }

    @JvmStatic
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun showTemplateScreen(
        onBack: (QRTemplate) -> Unit,
        initTemplate: QRTemplate,
        datas: List<QRTemplate>,
    ) {
        // -1 means no selection; each tap path resets the other tab's index, so at most one tab
        // shows a highlight.
        val selectedDefault = remember { mutableIntStateOf(-1) }
        val selectedSaved = remember { mutableIntStateOf(-1) }
        // Holds the template the delete dialog acts on; a long press in the saved tab sets it.
        val currentTemplate = remember { mutableStateOf(initTemplate) }
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // Empty until the DAO flow first emits; each emission is mapped through toTemplate, and
        // indexes into it refer to the latest list.
        val savedTemplates = templateDao.getAll()
            .map { entities -> entities.map { it.toTemplate() } }
            .collectAsState(initial = emptyList())
        // Unlike the other state here, this is kept across configuration changes by
        // rememberSaveable, so the open tab survives while the selections reset to -1.
        @Suppress("UNCHECKED_CAST")
        val showSaved = rememberSaveable { mutableStateOf(false) } as MutableState<Boolean>
        val showDialog = remember { mutableStateOf(false) }
        if (showDialog.value) {
            // Confirm starts deleteTemplate for currentTemplate in the screen's scope and closes
            // the dialog at once without waiting for the delete; dismiss and cancel only close it.
            showConfirmDialog(
                { showDialog.value = false },
                stringResource(R.string.delete_template_confirm),
                onConfirm = {
                    scope.launch { deleteTemplate(context, currentTemplate.value) }
                    showDialog.value = false
                },
                onCancel = { showDialog.value = false },
                icon = { Icon(Icons.Filled.Delete, contentDescription = null) },
            )
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surfaceColorAtElevation(1.dp)),
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                FilterChip(
                    selected = !showSaved.value,
                    onClick = { showSaved.value = false },
                    label = { Text("Default") },
                )
                FilterChip(
                    selected = showSaved.value,
                    onClick = { showSaved.value = true },
                    label = { Text("Saved") },
                )
            }
            // The default tab passes an empty remove callback, so long presses there do nothing.
            if (!showSaved.value) {
                showTemplateList(
                    selectedDefault.intValue,
                    datas,
                    {},
                    { index ->
                        selectedDefault.intValue = index
                        selectedSaved.intValue = -1
                        // onBack fires on every tap, including a tap on the item that is already
                        // selected.
                        onBack(datas[index])
                    },
                )
            } else {
                // In the saved tab, a long press stores the template for the dialog and opens it
                // instead of deleting it straight away.
                showTemplateList(
                    selectedSaved.intValue,
                    savedTemplates.value,
                    { index ->
                        currentTemplate.value = savedTemplates.value[index]
                        showDialog.value = true
                    },
                    { index ->
                        selectedSaved.intValue = index
                        selectedDefault.intValue = -1
                        onBack(savedTemplates.value[index])
                    },
                )
            }
        }
    }
}
