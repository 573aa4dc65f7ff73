/*
 * Draws one tab for a report category, selected when the shared state holds that category; tapping
 * writes the category there.
 */
package com.galvotix.xraykit.ui

import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.galvotix.xraykit.ReportCategory

@Composable
internal fun CategoryChip(
  category: ReportCategory,
  selectedCategory: MutableState<ReportCategory?>,
) {
  val selected = selectedCategory.value == category
  // Remembered per category so recompositions reuse the same click lambda.
  val onSelect = remember(category) { { selectedCategory.value = category } }
  Tab(
    selected = selected,
    onClick = onSelect,
    text = {
      Text(category.label)
    },
  )
}
