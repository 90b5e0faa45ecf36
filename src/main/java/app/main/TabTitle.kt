package app.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** A pager tab's label: the second set of labels of [TabLabelContent]. */
@Composable
fun TabTitle(index: Int) = TabLabelContent(index, 1).invoke(currentComposer, 0)
