package app.invitations

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import im.fdx.qrcode.R

/** The settings screen writes each setting through [ViewModelDispatch], the branch naming the setting. */
typealias SettingChangeHandler = ViewModelDispatch

/** The settings screen's title (the source form of ScreenContent case 16). */
@Composable
fun SettingsTitle() = Text(stringResource(R.string.settings), style = MaterialTheme.typography.titleLarge)

/** An option of a settings picker: its stored key and its label. */
fun settingOption(key: String, label: String) = DialogData(key, label, "")

/** A settings row that picks one option; [onValueChange] gets the picked option's key. */
@Composable
fun FocusableDropdownMenu(
    label: String,
    icon: ImageVector?,
    options: List<DialogData>,
    selectedValue: String,
    allowCustom: Boolean = false,
    onValueChange: (String) -> Unit,
) = SearchEngineComponents.SelectionDialog(label, icon, options, selectedValue) { onValueChange(it.title!!) }

/** A settings row with a checkbox. */
@Composable
fun SettingsScreenCheckbox(
    label: String,
    icon: ImageVector?,
    checked: Boolean,
    description: String? = null,
    onCheckedChange: (Boolean) -> Unit,
) = SearchEngineComponents.ToggleRow(label, icon, checked, description, onCheckedChange)

/** A settings row that runs [action] when clicked. */
@Composable
fun SettingsClickableRow(
    label: String,
    description: String? = null,
    icon: ImageVector? = null,
    action: () -> Unit,
) = SearchEngineComponents.ClickableRow(label, description, icon, action)

/** The settings screen's share row opens the invite screen ([ResultActionLauncher] mode 7). */
typealias ShareAction = ResultActionLauncher
