package app.main

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** A pager tab's label: the second set of labels of [TabLabelContent]. */
@Composable
fun TabTitle(index: Int) = TabLabelContent(index, 1).invoke(currentComposer, 0)

/** The label's text, for TabLabelContent (Java cannot call `Text` itself). */
@Composable
fun TabLabelText(text: String) = Text(text, style = MaterialTheme.typography.titleMedium)
