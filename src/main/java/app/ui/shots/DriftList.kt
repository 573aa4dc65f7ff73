/*
 * Renders a collapsible card of drift pattern events for one session. DriftList works out the
 * event count and the mean drift rate for the header, and keeps two values in remembered state:
 * whether the card is open and how many rows are shown. When the card is open, it pages through
 * the events ten at a time. DriftEventRow draws each event and receives its 1-based number and its
 * start time relative to the session start. Tapping a row passes that same offset back through
 * onDriftClick.
 */
package app.ui.shots

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.shots.ChartSections
import app.training3.formatDecimals
import app.ui.theme.AccentForge
import app.ui.theme.MetallicHi
import app.ui.theme.MetallicLo
import app.ui.theme.ObsidianBorder
import app.ui.theme.ObsidianLifted
import app.ui.theme.ObsidianRaised
import com.dralavel.app.data.db.PatternEventEntity

// Colour of the badges and the per-event text
private val BadgeColor: Color = MetallicHi

/**
 * Events are shown in the order given; nothing here sorts or filters them.
 */
@Composable
internal fun DriftList(
    driftEvents: List<PatternEventEntity>,
    sessionStartMs: Long,
    onDriftClick: (Long) -> Unit,
    modifier: Modifier = Modifier,
) {
    var expanded by remember { mutableStateOf(false) }
    // Page size is ten; each "Show more" tap adds ten, and collapsing sets it back to ten.
    var visibleCount by remember { mutableStateOf(10) }
    // Events with a null rate are left out of the mean; if every rate is null, the average of the
    // empty list is NaN, which fails the greater-than-zero check below, so no rate line shows.
    val avgDriftRate = if (driftEvents.isNotEmpty()) {
        driftEvents.mapNotNull { it.driftRateMoaPerSec }.average().toFloat()
    } else 0f

    // Bands in MOA/s: below 50 is Slow, 50 up to under 200 is Moderate, and 200 or more is Fast,
    // so a mean of 120 reads "Moderate"; DriftEventRow repeats the same bands for each event.
    val driftVerdict = when {
        avgDriftRate < 50f -> "Slow"
        avgDriftRate < 200f -> "Moderate"
        else -> "Fast"
    }

    // Collapsing resets the list back to the first page
    if (!expanded) visibleCount = 10

    Column(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(ObsidianLifted),
    ) {
        // Header: title, count and average drift rate; tapping toggles the list
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { expanded = !expanded }
                .padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    "DRIFTS",
                    color = MetallicLo,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 1.sp,
                )
                StatLine(
                    "${driftEvents.size}",
                    BadgeColor,
                    section = ChartSections.BADGE_DRIFTS,
                )
                // Hides the rate line for an empty list, where the mean is set to zero.
                if (avgDriftRate > 0f) {
                    StatLine(
                        "$driftVerdict drift (${formatDecimals(avgDriftRate, 0)} MOA/s)",
                        BadgeColor,
                        section = ChartSections.DRIFT_RATE,
                    )
                }
            }
            // The arrow shows the current state: up when open, down when closed.
            Text(if (expanded) "▲" else "▼", color = MetallicLo, fontSize = 12.sp)
        }

        // Expanded list of drift events
        if (expanded) {
            HorizontalDivider(color = ObsidianBorder.copy(alpha = 0.5f))
            // take stops at the list size, so a visibleCount larger than the list simply shows
            // every event.
            val displayedEvents = driftEvents.take(visibleCount)
            Column(
                modifier = Modifier.padding(8.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // Numbers count from 1 across the whole list, not per page.
                displayedEvents.forEachIndexed { index, event ->
                    DriftEventRow(
                        event = event,
                        index = index + 1,
                        sessionRelativeMs = event.startTimeMs - sessionStartMs,
                        onClick = { onDriftClick(event.startTimeMs - sessionStartMs) },
                    )
                }
                // Goes negative once every event is shown; with 23 events, 10 shown gives "Show 13
                // more", one tap gives 20 and "Show 3 more", and another gives 30, so remaining is
                // -7 and the button disappears.
                val remaining = driftEvents.size - visibleCount
                if (remaining > 0) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(4.dp))
                            .background(ObsidianRaised)
                            .clickable { visibleCount += 10 }
                            .padding(vertical = 10.dp),
                        horizontalArrangement = Arrangement.Center,
                    ) {
                        Text(
                            "Show $remaining more",
                            color = BadgeColor,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one event as a tappable row with its number, direction arrow, rate and verdict when a rate
 * exists, and duration when positive, plus its session-relative time on the right.
 */
@Composable
private fun DriftEventRow(
    event: PatternEventEntity,
    index: Int,
    sessionRelativeMs: Long,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Any other direction string, including null, falls back to the two-way arrow.
    val icon = when (event.driftDirection) {
        "LEFT" -> "←"
        "RIGHT" -> "→"
        "UP" -> "↑"
        "DOWN" -> "↓"
        else -> "↔"
    }
    // A null duration counts as zero and hides the duration text; 2500 ms becomes 2.5 and shows
    // "(2.5s)".
    val durationSec = (event.durationMs ?: 0L) / 1000f
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp))
            .background(ObsidianRaised)
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("#$index", color = BadgeColor, fontSize = 13.sp, fontWeight = FontWeight.Bold)
            Text(icon, color = AccentForge, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            // Rows without a rate leave out this text entirely instead of showing a zero.
            event.driftRateMoaPerSec?.let { rate ->
                val v = when {
                    rate < 50f -> "Slow"
                    rate < 200f -> "Moderate"
                    else -> "Fast"
                }
                Text(
                    "$v drift (${formatDecimals(rate, 0)} MOA/s)",
                    color = BadgeColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            if (durationSec > 0f) {
                Text("(${formatDecimals(durationSec, 1)}s)", color = MetallicLo, fontSize = 12.sp)
            }
        }
        // The value formatted here is the event's offset from the session start, the same one the
        // click reports.
        Text("@ ${formatClock(sessionRelativeMs)}", color = MetallicLo, fontSize = 12.sp)
    }
}
