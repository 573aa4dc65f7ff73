package app.ui.shots

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.color.TimerColors
import app.export.TimestampResolver
import app.export.session.ScaleMode
import com.dralavel.app.data.db.ShotEntity
import com.dralavel.shared.SessionTag
import export.SessionExporter.Companion.parseSessionTags

/**
 * The sections of the session detail screen, each its own composable (the restart lambdas of this
 * package call them by these names).
 */
object ChartSections {
    private val SPEEDS = listOf(0.25f, 0.5f, 1f, 2f)

    /** Sections of the [StatLine]s of the drift card (their test tags). */
    const val BADGE_DRIFTS = "badge_drifts"
    const val DRIFT_RATE = "drift_rate"

    /** Wobble above this is drawn at the chart's top edge in [ScaleMode.CAPPED]. */
    private const val CAP_MOA = 20f

    /**
     * x of [time] in a window of [scaleFactor] ms from [windowStart], over [width] px after [pad].
     */
    @JvmStatic
    fun timeToX(windowStart: Long, scaleFactor: Long, pad: Float, width: Float, time: Float): Float =
        pad + (time - windowStart) / scaleFactor * width

    @JvmStatic
    fun timeToX(windowStart: Long, scaleFactor: Long, pad: Float, width: Float, time: Long): Float =
        timeToX(windowStart, scaleFactor, pad, width, time.toFloat())

    /**
     * y of [value] on a chart [height] px tall whose [usableHeight] starts [pad] above the bottom;
     * the top is [CAP_MOA] in capped mode (higher values sit on it), else [chartHeight].
     */
    @JvmStatic
    fun valueToY(mode: ScaleMode, chartHeight: Float, height: Float, pad: Float, usableHeight: Float, value: Float): Float {
        val fraction = when (mode) {
            ScaleMode.CAPPED -> minOf(value, CAP_MOA) / CAP_MOA
            ScaleMode.LINEAR, ScaleMode.FIT -> value / chartHeight
        }
        return height - pad - fraction * usableHeight
    }

    /**
     * The wobble timeline from 0 to [endMs]: [threshold] line, [points], the [peakCount] highest
     * points as ranked peaks, [shots] (their times from [resolver]) and the [positionMs] playhead,
     * drawn by [ShotChartDrawer]. A horizontal drag scrubs ([onScrub]) and seeks where it ends
     * ([onSeek]).
     */
    @JvmStatic
    @Composable
    fun SampleChart(
        shots: List<ShotEntity>,
        resolver: TimestampResolver,
        positionMs: Long,
        endMs: Long,
        chartHeight: Float,
        points: List<WobbleDataPoint>,
        peakCount: Int,
        mode: ScaleMode,
        threshold: Float,
        onScrub: (Long) -> Unit,
        onSeek: (Long) -> Unit,
        modifier: Modifier,
    ) {
        val windowMs = endMs.coerceAtLeast(1L)
        val peaks = remember(points, peakCount) {
            points.sortedByDescending { it.wobbleMoa }.take(peakCount)
                .mapIndexed { index, point -> PeakMoment(point.wobbleMoa, index + 1, point.timestampMs) }
        }
        Canvas(
            modifier.pointerInput(windowMs) {
                val pad = 8.dp.toPx()
                fun timeAt(x: Float) = ((x - pad) / (size.width - pad * 2) * windowMs).toLong().coerceIn(0L, windowMs)
                var timeMs = 0L
                detectHorizontalDragGestures(onDragEnd = { onSeek(timeMs) }) { change, _ ->
                    timeMs = timeAt(change.position.x)
                    onScrub(timeMs)
                }
            },
            onDraw = ShotChartDrawer(threshold, mode, points, peaks, shots, positionMs, 0L, windowMs, chartHeight, windowMs, resolver),
        )
    }

    /**
     * A bar from [startMs] to [endMs] with a tick per shot in [points] (their times from
     * [resolver]); a tap seeks to the time under it.
     */
    @JvmStatic
    @Composable
    fun SeekBar(startMs: Long, endMs: Long, points: List<ShotEntity>, resolver: TimestampResolver, onSeek: (Long) -> Unit, modifier: Modifier) {
        val spanMs = endMs - startMs
        Canvas(
            modifier.height(24.dp).pointerInput(startMs, endMs) {
                detectTapGestures { offset ->
                    onSeek((offset.x / size.width * spanMs + startMs).toLong().coerceIn(0L, endMs))
                }
            },
        ) {
            val y = size.height / 2
            drawLine(TimerColors.outline, Offset(0f, y), Offset(size.width, y), strokeWidth = 4.dp.toPx())
            if (spanMs <= 0L) return@Canvas
            points.forEach { shot ->
                val x = timeToX(startMs, spanMs, 0f, size.width, resolver.shotTimeMillis(shot))
                drawLine(TimerColors.shotMarker, Offset(x, 0f), Offset(x, size.height), strokeWidth = 2.dp.toPx())
            }
        }
    }

    /** The seek bar over the session's length with its shots, then the [PlaybackControls]. */
    @JvmStatic
    @Composable
    fun GraphCard(
        isPlaying: Boolean,
        positionMs: Long,
        durationMs: Long,
        speed: Float,
        pendingSpeed: Float?,
        points: List<ShotEntity>,
        resolver: TimestampResolver,
        onTogglePlay: () -> Unit,
        onRewind: () -> Unit,
        onForward: () -> Unit,
        onSpeedChange: (Float) -> Unit,
        onToggleFullscreen: (() -> Unit)?,
        onSeek: (Long) -> Unit,
    ) {
        Column(Modifier.fillMaxWidth()) {
            SeekBar(0L, durationMs, points, resolver, onSeek, Modifier.fillMaxWidth())
            PlaybackControls(
                isPlaying, positionMs, durationMs, speed, pendingSpeed,
                onTogglePlay, onRewind, onForward, onSpeedChange, onToggleFullscreen, Modifier,
            )
        }
    }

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

/** A short stat in [color], tagged with the [section] it belongs to. */
@Composable
internal fun StatLine(text: String, color: Color, section: String, modifier: Modifier = Modifier) {
    Text(text, modifier.testTag(section), color = color, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
}

/** A time on the session's clock as m:ss, from milliseconds. */
internal fun formatClock(timeMs: Long): String {
    val seconds = timeMs / 1000
    return "${seconds / 60}:${(seconds % 60).toString().padStart(2, '0')}"
}
