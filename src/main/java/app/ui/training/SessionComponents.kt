/*
 * Draws one saved training session as a tappable card, with StatCell as the label-over-value
 * building block it uses for its metrics row. SessionCard lays out three bands top to bottom: a
 * header with the steadiness score, an optional stress badge, start time and status markers; a row
 * of four StatCells for average spread, target spread, duration and shots; and an optional strip
 * of tag chips. Deletion is two-step: the small × button only raises a confirmation dialog held in
 * the card's remembered state, and onDelete runs only from that dialog's confirm button. Dates go
 * through timeFormatter, and spreads go through DisplayFormatter using the caller's metric flag.
 */
package app.ui.training

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dralavel.app.data.db.TrainingSessionEntity
import org.jetbrains.compose.resources.stringResource
import app.generated.resources.Res
import app.generated.resources.alert_critical
import app.generated.resources.alert_warning
import app.generated.resources.average_spread
import app.generated.resources.cancel
import app.generated.resources.delete
import app.generated.resources.delete_session_message
import app.generated.resources.delete_session_title
import app.generated.resources.delete_session_warning
import app.generated.resources.duration
import app.generated.resources.group_session
import app.generated.resources.shots
import app.generated.resources.target_spread
import app.generated.resources.timer
import app.generated.resources.video
import app.generated.resources.watch_session
import app.generated.resources.wobble_score
import app.color.TimerColors
import app.export.DisplayFormatter
import export.SessionExporter.Companion.parseSessionTags
import app.format.formatScore
import app.ui.icons.LinkSimple
import app.ui.icons.VideoIcon
import app.ui.icons.Watch

/**
 * Resolved once, when this file's top-level properties are first initialized.
 */
val timeFormatter: app.export.DurationFormatter =
    app.export.DisplayFormatter

// ═════════════════════════════════════════════════════════════════════
//  Shared composables
// ═════════════════════════════════════════════════════════════════════

@Composable
fun StatCell(
    label: String,
    value: String,
    unit: String,
    color: Color,
    modifier: Modifier = Modifier,
) {
    // Draws a small grey label centred above the value, both kept to one line so long strings clip
    // rather than wrap.
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            label,
            color = TimerColors.labelColor,
            fontSize = 10.sp,
            maxLines = 1,
        )
        Spacer(Modifier.height(2.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                value,
                color = color,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
            )
            // An empty unit draws no unit text at all, so callers pass "" for values without
            // units. The unit is shown in the value's colour at 70% alpha.
            if (unit.isNotEmpty()) {
                Text(
                    unit,
                    color = color.copy(alpha = 0.7f),
                    fontSize = 9.sp,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * Renders one session as a card. Tapping the card body calls onClick, and confirming the dialog
 * calls onDelete. shotCount is supplied by the caller rather than read from the entity.
 */
@Composable
fun SessionCard(
    entity: TrainingSessionEntity,
    shotCount: Int,
    metric: Boolean,
    onClick: () -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Takes the unit label from the metric flag; both spread cells use it.
    val unit = DisplayFormatter.unitLabel(metric)
    // Tracked separately for each card. The × button sets it, and every dialog path (confirm,
    // cancel, outside tap) clears it.
    var showDeleteConfirm by remember { mutableStateOf(false) }

    // The dialog strings are resolved during composition, before the dialog is built, so its
    // lambdas only read plain strings.
    val deleteTitle = stringResource(Res.string.delete_session_title)
    val deleteMessage = stringResource(Res.string.delete_session_message)
    val deleteWarning = stringResource(Res.string.delete_session_warning)
    val deleteLabel = stringResource(Res.string.delete)
    val cancelLabel = stringResource(Res.string.cancel)

    // Confirm clears the flag before calling onDelete, so the dialog closes even if this card
    // stays on screen. The message is the delete message, then the session's short start time and
    // a period, then the warning.
    if (showDeleteConfirm) {
        AlertDialog(
            onDismissRequest = { showDeleteConfirm = false },
            confirmButton = {
                TextButton(onClick = {
                    showDeleteConfirm = false
                    onDelete()
                }) { Text(deleteLabel, color = TimerColors.bad) }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteConfirm = false }) { Text(cancelLabel) }
            },
            title = { Text(deleteTitle) },
            text = { Text("$deleteMessage ${timeFormatter.formatShort(entity.startTime)}. $deleteWarning") },
            shape = RoundedCornerShape(12.dp),
            containerColor = TimerColors.panel,
        )
    }

    val timerLabel = stringResource(Res.string.timer)
    val videoLabel = stringResource(Res.string.video)
    val watchLabel = stringResource(Res.string.watch_session)
    val groupLabel = stringResource(Res.string.group_session)
    val averageSpreadLabel = stringResource(Res.string.average_spread)
    val targetSpreadLabel = stringResource(Res.string.target_spread)
    val wobbleLabel = stringResource(Res.string.wobble_score)
    val durationLabel = stringResource(Res.string.duration)
    val shotsLabel = stringResource(Res.string.shots)

    // The steadiness score drives both the large header number and its colour.
    val avgWobble = entity.steadinessScore
    // Null gives the neutral label colour. Above 75 is good, 50 through 75 is warn, and anything
    // lower is bad. For example, 75.0 is warn because good needs strictly more than 75, 50.0 is
    // warn, and 49.9 is bad.
    val wobbleColor = when {
        avgWobble == null -> TimerColors.labelColor
        avgWobble > 75.0f -> TimerColors.good
        avgWobble >= 50.0f -> TimerColors.warn
        else -> TimerColors.bad
    }

    // The outer modifier parameter is not applied; the card always fills the width.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(TimerColors.cardBackground)
            .border(1.dp, TimerColors.outline, RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(12.dp),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // SpaceBetween pushes the score group to the left edge and the time and marker group
            // to the right edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.Bottom,
                    ) {
                        // Shows the score through formatScore, or "-" when the session has no
                        // steadiness score.
                        Text(
                            avgWobble?.let { formatScore(it) } ?: "-",
                            color = wobbleColor,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        Text(
                            wobbleLabel,
                            color = TimerColors.labelColor,
                            fontSize = 11.sp,
                        )
                    }
                    // Stress test avg
                    val stressAvg = entity.stressAverageWobbleMoa
                    // The stress badge appears only when stressAverageWobbleMoa is set. Its
                    // thresholds are inclusive: 70 or more is good, 40 or more is warn, and
                    // anything lower uses the accent colour.
                    if (stressAvg != null) {
                        val stressColor = when {
                            stressAvg >= 70.0f -> TimerColors.good
                            stressAvg >= 40.0f -> TimerColors.warn
                            else -> TimerColors.accent
                        }
                        // The number is truncated, not rounded, while the colour uses the full
                        // value. So 69.9 reads "69" but is coloured warn, and 70.0 reads "70" and
                        // is coloured good.
                        Text(
                            stressAvg.toInt().toString(),
                            modifier = Modifier
                                .clip(RoundedCornerShape(10.dp))
                                .background(stressColor.copy(alpha = 0.15f))
                                .padding(horizontal = 6.dp, vertical = 2.dp),
                            color = stressColor,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The same startTime is shown twice, in the short format in primary colour and
                    // in the long format in label colour.
                    Text(
                        timeFormatter.formatShort(entity.startTime),
                        color = TimerColors.primary,
                        fontSize = 13.sp,
                    )
                    Text(
                        timeFormatter.formatLong(entity.startTime),
                        color = TimerColors.labelColor,
                        fontSize = 11.sp,
                    )
                    // Only an exact match on "WATCH" shows the watch icon. Any other source value,
                    // including null, shows nothing.
                    if (entity.sourceDevice == "WATCH") {
                        Icon(
                            imageVector = Watch,
                            contentDescription = watchLabel,
                            modifier = Modifier.size(16.dp),
                            tint = TimerColors.primary,
                        )
                    }
                    // The link icon only marks that the session has a groupSessionId. The id
                    // itself is not shown.
                    if (entity.groupSessionId != null) {
                        Icon(
                            imageVector = LinkSimple,
                            contentDescription = groupLabel,
                            modifier = Modifier.size(14.dp),
                            tint = TimerColors.labelColor,
                        )
                    }
                    // The video icon is always drawn. Its tint shows whether a videoPath exists:
                    // good colour when set, faded label colour when null.
                    Icon(
                        imageVector = VideoIcon,
                        contentDescription = videoLabel,
                        modifier = Modifier.size(16.dp),
                        tint = if (entity.videoPath != null) TimerColors.good else TimerColors.labelColor.copy(alpha = 0.4f),
                    )
                    // Timer session marker
                    if (entity.isTimedSession) {
                        // The timer pill appears only for timed sessions.
                        Row(
                            modifier = Modifier
                                .clip(RoundedCornerShape(4.dp))
                                .background(TimerColors.primary.copy(alpha = 0.15f))
                                .padding(horizontal = 5.dp, vertical = 3.dp),
                            horizontalArrangement = Arrangement.spacedBy(3.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(com.dralavel.app.ui.wobble.createTimerIcon(), timerLabel,
                                modifier = Modifier.size(12.dp),
                                tint = TimerColors.primary)
                            // A null timerDurationSeconds shows "0s timer", and fractional seconds
                            // are truncated by toInt, so 29.9 reads "29s timer".
                            Text("${entity.timerDurationSeconds?.toInt() ?: 0}s timer",
                                color = TimerColors.primary, fontSize = 11.sp,
                                fontWeight = FontWeight.Medium, maxLines = 1)
                        }
                    }
                    // Alert dot: critical takes precedence over warning
                    val criticalScore = entity.healthRedPercent
                    // Any red percentage above zero counts as critical, but yellow only counts as
                    // a warning above 10. For example, red 0 with yellow 12 gives a warning dot,
                    // red 0.5 with yellow 0 gives a critical dot, and red 0 with yellow 10 gives
                    // no dot.
                    val hasCritical = criticalScore != null && criticalScore.toFloat() > 0.0f
                    val warningScore = entity.healthYellowPercent
                    val hasWarning = warningScore != null && warningScore.toFloat() > 10.0f
                    if (hasCritical || hasWarning) {
                        // The label and the dot colour are both keyed on hasCritical, so when both
                        // conditions hold the dot is red and announced as critical.
                        val alertLabel = if (hasCritical) {
                            stringResource(Res.string.alert_critical)
                        } else {
                            stringResource(Res.string.alert_warning)
                        }
                        // The 8dp dot carries no text, so its meaning is supplied to accessibility
                        // services through the semantics content description.
                        Box(
                            Modifier
                                .size(8.dp)
                                .clip(CircleShape)
                                .background(if (hasCritical) TimerColors.bad else TimerColors.warn)
                                .semantics { contentDescription = alertLabel },
                        )
                    }
                    // The × circle has its own clickable, which handles the tap itself, so
                    // pressing it opens the dialog without also firing the card's onClick.
                    Box(
                        modifier = Modifier
                            .size(28.dp)
                            .clip(CircleShape)
                            .background(TimerColors.outline.copy(alpha = 0.12f))
                            .clickable { showDeleteConfirm = true },
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            "\u00d7",
                            color = TimerColors.outline.copy(alpha = 0.8f),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Medium,
                        )
                    }
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val averageSpread = entity.averageWobbleMoa
                val targetSpread = entity.thresholdMoa
                // Meeting the threshold exactly counts as good. For example, an average of 1.5
                // against a target of 1.5 is good and 1.6 is bad. A missing average is muted.
                val spreadColor = if (averageSpread != null) {
                    if (averageSpread <= targetSpread) TimerColors.good else TimerColors.bad
                } else {
                    TimerColors.muted
                }
                // When the average is null the cell shows "-" and passes an empty unit, so no
                // stray unit follows the dash.
                StatCell(
                    averageSpreadLabel,
                    averageSpread?.let { DisplayFormatter.formatSignedTenths(it, metric) } ?: "-",
                    if (averageSpread != null) unit else "",
                    spreadColor,
                )
                // The target spread is always present and always drawn in the good colour,
                // whatever the average is.
                StatCell(targetSpreadLabel, DisplayFormatter.formatSignedTenths(targetSpread, metric), unit, TimerColors.good)
                val endTime = entity.endTime
                // Duration is end minus start in milliseconds, integer-divided to whole seconds,
                // and it is 0 while endTime is null. For example, 125,400 ms gives 125 s, shown as
                // "2m5s", and 59,999 ms gives 59 s, shown as "59s". Seconds are not zero-padded.
                val durationSeconds = (if (endTime != null) endTime - entity.startTime else 0L) / 1000
                val minutes = durationSeconds / 60
                val seconds = durationSeconds % 60
                StatCell(
                    durationLabel,
                    if (minutes > 0L) "${minutes}m${seconds}s" else "${seconds}s",
                    "",
                    TimerColors.good,
                )
                // A shot count of zero or less shows "-" in the muted colour instead of a number.
                StatCell(
                    shotsLabel,
                    if (shotCount > 0) shotCount.toString() else "-",
                    "",
                    if (shotCount > 0) TimerColors.accent else TimerColors.muted,
                )
            }
            // Tags row
            val tags = entity.tags?.takeIf { it.isNotBlank() }
            // Null or blank tag text is dropped before parsing, and the chip row is drawn only if
            // parseSessionTags returns at least one tag.
            if (tags != null) {
                val tagSet = parseSessionTags(tags)
                if (tagSet.isNotEmpty()) {
                    // The chips scroll sideways instead of wrapping, so a long tag list keeps the
                    // card's height fixed. The scroll position is remembered across
                    // recompositions.
                    Row(
                        modifier = Modifier.horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        for (tag in tagSet) {
                            // Each parsed tag is drawn as a rounded chip showing its label, with a
                            // 12%-alpha panel background behind panel-coloured text.
                            Text(
                                tag.label,
                                modifier = Modifier
                                    .clip(RoundedCornerShape(10.dp))
                                    .background(TimerColors.panel.copy(alpha = 0.12f))
                                    .padding(horizontal = 8.dp, vertical = 2.dp),
                                color = TimerColors.panel,
                                fontSize = 11.sp,
                            )
                        }
                    }
                }
            }
        }
    }
}
