package app.main

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** A pager tab's label, in source form: the second set of labels of [TabLabelContent]. */
@Composable
fun TabTitle(index: Int) = Text(stringResource(if (index != 0) 2131886193 else 2131886481), style = MaterialTheme.typography.titleMedium)
