package app.ui.shots

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dralavel.app.data.db.ShotEntity
import com.dralavel.shared.SessionTag
import export.SessionExporter.Companion.parseSessionTags

/**
 * The sections of the session detail screen, each its own composable (the restart lambdas of this
 * package call them by these names).
 */
object ChartSections {
    private val SPEEDS = listOf(0.25f, 0.5f, 1f, 2f)

    /**
     * One chip per playback speed; the chip of [selectedSpeed] (a speed chosen but not applied
     * yet), else of [speed], is selected.
     */
    @JvmStatic
    @Composable
    fun SpeedSelector(speed: Float, onSpeedChange: (Float) -> Unit, modifier: Modifier = Modifier, selectedSpeed: Float? = null) {
        Row(modifier, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            SPEEDS.forEach { option ->
                FilterChip(
                    selected = (selectedSpeed ?: speed) == option,
                    onClick = { onSpeedChange(option) },
                    label = { Text("${option}x") },
                )
            }
        }
    }

    /**
     * Position and duration, back 5 s, play or pause, forward 5 s, full screen where the screen
     * offers it ([onToggleFullscreen] not null), and the speeds.
     */
    @JvmStatic
    @Composable
    fun PlaybackControls(
        isPlaying: Boolean,
        positionMs: Long,
        durationMs: Long,
        speed: Float,
        pendingSpeed: Float?,
        onTogglePlay: () -> Unit,
        onRewind: () -> Unit,
        onForward: () -> Unit,
        onSpeedChange: (Float) -> Unit,
        onToggleFullscreen: (() -> Unit)?,
        modifier: Modifier,
    ) {
        Column(modifier) {
            Text("${positionMs / 1000.0} s / ${durationMs / 1000.0} s")
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(onClick = onRewind) { Text("-5 s") }
                Button(onClick = onTogglePlay) { Text(if (isPlaying) "Pause" else "Play") }
                TextButton(onClick = onForward) { Text("+5 s") }
                if (onToggleFullscreen != null) {
                    TextButton(onClick = onToggleFullscreen) { Text("Full screen") }
                }
            }
            SpeedSelector(speed, onSpeedChange, selectedSpeed = pendingSpeed)
        }
    }

    /** A shot: its number and the wobble before it, then its time; a tap seeks there. */
    @JvmStatic
    @Composable
    fun ShotRow(shot: ShotEntity, timestampMs: Long, onClick: () -> Unit, modifier: Modifier) {
        TextButton(onClick = onClick, modifier = modifier) {
            Text("Shot ${shot.shotNumber}: ${shot.preWobbleMoa} MOA before")
            Text(" at ${timestampMs / 1000.0} s")
        }
    }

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
