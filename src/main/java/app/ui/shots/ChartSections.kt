package app.ui.shots

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dralavel.shared.SessionTag
import export.SessionExporter.Companion.parseSessionTags

/**
 * The sections of the session detail screen, each its own composable (the restart lambdas of this
 * package call them by these names).
 */
object ChartSections {
    /** The session's notes: edited here and saved on their own with the section's button. */
    @JvmStatic
    @Composable
    fun NotesSection(notes: String, onSave: (String) -> Unit, modifier: Modifier) {
        var text by remember { mutableStateOf(notes) }
        Column(modifier) {
            OutlinedTextField(text, { text = it }, Modifier.fillMaxWidth(), label = { Text("Notes") })
            Button(onClick = { onSave(text) }) { Text("Save notes") }
        }
    }

    /**
     * The session's tags (constant names, comma-joined), one row of chips per group; a tap saves
     * them on their own. A tag replaces the other tags of its group.
     */
    @JvmStatic
    @Composable
    fun TagsSection(tags: String, onSave: (String) -> Unit, modifier: Modifier) {
        var selected by remember { mutableStateOf(parseSessionTags(tags)) }
        Column(modifier) {
            Text("Tags")
            for (row in SessionTag.rows) {
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    for (tag in row) {
                        FilterChip(
                            selected = tag in selected,
                            onClick = {
                                selected = if (tag in selected) selected - tag else selected.filter { it.group != tag.group }.toSet() + tag
                                onSave(selected.joinToString(",") { it.name })
                            },
                            label = { Text(tag.label) },
                        )
                    }
                }
            }
        }
    }
}
