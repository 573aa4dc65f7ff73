/*
 * Builds the end-of-session report screen in Compose. SessionScreen reads the unit preference,
 * collects the view model's session, shots, patterns, loading and breakthrough flows, and shows
 * either a status message or sessionSummary. sessionSummary derives its figures from the session
 * entity: duration, a verdict from the in-zone percent, score colour and tier, and a MOA-to-mil
 * conversion. It lays them out as a scrolling column of section cards under an action bar pinned
 * to the bottom. A breakthrough bottom sheet is composed over the screen when the view model flags
 * one, and the formatting helpers turn floats into fixed-decimal strings.
 */
package app.training3

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.export.session.DetectedScore
import app.export.session.SessionReportViewModel
import app.scoring.SteadinessTier
import app.sensor.PreferencesSettings
import app.theme.BackgroundDark
import app.theme.BottomBarColor
import app.theme.DividerColor
import app.theme.ScoreAmber
import app.theme.ScoreGreen
import app.theme.ScoreRed
import app.theme.SurfaceCard
import app.theme.SurfaceRaised
import app.theme.TextPrimary
import app.util.formatPercent
import com.dralavel.app.data.db.PatternEventEntity
import com.dralavel.app.data.db.ShotEntity
import com.dralavel.app.data.db.TrainingSessionEntity
import java.util.Locale
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * The sheet stays on screen only while the caller keeps composing it. Swiping it away or tapping
 * outside it calls onDismiss, and the caller must then stop composing it, which SessionScreen does
 * through its showBreakthrough flag.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun breakthroughSheet(
    state: DetectedScore,
    onShare: () -> Unit,
    onDismiss: () -> Unit
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = SurfaceRaised
    ) {
        breakthroughCardContent(state, onShare)
    }
}

/**
 * The Canvas takes its size from the modifier passed in. The actual drawing of the samples is left
 * to drawStabilityTrace, using TextPrimary and ScoreGreen as its colours.
 */
@Composable
fun stabilityTrace(samples: List<Float>, modifier: Modifier) {
    Canvas(modifier) {
        drawStabilityTrace(samples, TextPrimary, ScoreGreen)
    }
}

/**
 * The highlighted variant is more prominent throughout: it uses 20dp padding, the raised surface,
 * an 11sp title at 0.5 alpha and a 14dp gap. The plain variant uses 16dp padding, the card
 * surface, a 10sp title at 0.4 alpha and a 12dp gap.
 */
@Composable
fun sectionCard(title: String, highlighted: Boolean = false, content: @Composable () -> Unit) {
    val innerPadding = if (highlighted) 20.dp else 16.dp
    val background = if (highlighted) SurfaceRaised else SurfaceCard
    Column(
        modifier = Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(background)
            .padding(innerPadding)
    ) {
        Text(
            title,
            color = TextPrimary.copy(alpha = if (highlighted) 0.5f else 0.4f),
            fontSize = if (highlighted) 11.sp else 10.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 1.5.sp
        )
        Spacer(modifier = Modifier.height(if (highlighted) 14.dp else 12.dp))
        // The slot is emitted inside the Column, so whatever the caller puts there stacks
        // vertically below the title.
        content()
    }
}

/**
 * Stateless: every value comes from the parameters, and every button or link only forwards to the
 * hoisted callbacks.
 */
@Composable
fun sessionSummary(
    entity: TrainingSessionEntity,
    shots: List<ShotEntity>,
    patterns: List<PatternEventEntity>,
    isMoa: Boolean,
    unit: String,
    onViewDetails: () -> Unit,
    onEdit: () -> Unit,
    onDone: () -> Unit
) {
    // Null averages count as zero. A session without an in-zone percent therefore gets
    // KEEP_TRAINING, and one without an average wobble gets a stress ratio of 1.
    val avgWobble = entity.averageWobbleMoa ?: 0f
    val inZonePercent = entity.timeInThresholdPercent ?: 0f
    val endedAt = entity.endTime
    // Duration is computed only when the end time is positive. A session with a null or zero end
    // time shows "0s".
    val durationMs = if (endedAt != null && endedAt > 0L) endedAt - entity.startTime else 0L
    // This value is null when there are no shots, and that null decides both the hero value and
    // its label further down.
    val avgPreShot: Float? = if (shots.isNotEmpty()) {
        shots.map { it.preWobbleMoa }.average().toFloat()
    } else {
        null
    }
    // 1 MOA ≈ 0.2909 mil
    val baselineWobble = if (isMoa) avgWobble else avgWobble * 0.2909f
    // Patterns are matched by exact type string, so any other pattern type is left out of the
    // patterns card.
    val breathingEvents = patterns.filter { it.patternType == "BREATHING" }
    val driftEvents = patterns.filter { it.patternType == "DRIFT" }
    // Lower bounds are inclusive. For example, 70 gives CONSISTENT, 69.9 gives IMPROVING and 39.9
    // gives KEEP_TRAINING.
    val verdict = when {
        inZonePercent >= 70f -> SessionVerdict.CONSISTENT
        inZonePercent >= 40f -> SessionVerdict.IMPROVING
        else -> SessionVerdict.KEEP_TRAINING
    }

    // The Box lets the action bar overlay the scrolling column. The column's 96dp bottom padding
    // keeps the last card from sitting under the bar.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp)
                .padding(top = 16.dp, bottom = 96.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                "SESSION COMPLETE",
                color = TextPrimary.copy(alpha = 0.5f),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 2.sp
            )
            Spacer(modifier = Modifier.height(24.dp))

            // With a score, the hero shows the score with its tier. Without one, it shows the
            // wobble with the verdict, so the verdict appears only when the score is null.
            val score = entity.steadinessScore
            if (score != null) {
                // Colour bands and tier bands use different cut points. A score of 45 is amber and
                // DEVELOPING, while 65 is amber and BUILDING.
                val scoreColor = when {
                    score >= 70f -> ScoreGreen
                    score >= 40f -> ScoreAmber
                    else -> ScoreRed
                }
                val tier = when {
                    score >= 85f -> SteadinessTier.ELITE
                    score >= 70f -> SteadinessTier.STRONG
                    score >= 50f -> SteadinessTier.BUILDING
                    score >= 30f -> SteadinessTier.DEVELOPING
                    else -> SteadinessTier.FOUNDATION
                }
                // Only the text is rounded, and the colour uses the unrounded score. A score of
                // 69.5 therefore reads "70" but is drawn in amber.
                Text(
                    score.roundToInt().toString(),
                    color = scoreColor,
                    fontSize = 64.sp,
                    fontWeight = FontWeight.Light,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    "STEADINESS SCORE",
                    color = TextPrimary.copy(alpha = 0.5f),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Locale.ROOT keeps the upper-casing the same on every device language.
                Text(
                    tier.label.uppercase(Locale.ROOT),
                    color = scoreColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 3.sp
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    tier.description,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = TextPrimary.copy(alpha = 0.5f),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )
            } else {
                // Prefer the pre-shot average; fall back to the session's overall wobble
                val displayWobble: Float? = avgPreShot ?: if (avgWobble > 0f) avgWobble else null
                // Worked example: a pre-shot average of 1.5 MOA in mil mode gives 0.43635, which
                // formatDecimals rounds to "0.44". When no wobble exists, an em dash is shown
                // instead.
                val valueText = if (displayWobble != null) {
                    formatDecimals(if (!isMoa) displayWobble * 0.2909f else displayWobble, 2)
                } else {
                    "\u2014"
                }
                // The label is empty only when displayWobble is null, and in that case the label
                // line is skipped entirely.
                val labelText = when {
                    avgPreShot != null -> "AVG PRE-SHOT"
                    displayWobble != null -> "AVG WOBBLE"
                    else -> ""
                }
                Text(
                    valueText,
                    color = TextPrimary,
                    fontSize = 64.sp,
                    fontWeight = FontWeight.Light,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(4.dp))
                if (labelText.isNotEmpty()) {
                    Text(
                        if (displayWobble != null) "$labelText  $unit" else "",
                        color = TextPrimary.copy(alpha = 0.5f),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                // The colour follows the same in-zone bands as the verdict.
                val verdictColor = when (verdict) {
                    SessionVerdict.CONSISTENT -> ScoreGreen
                    SessionVerdict.IMPROVING -> TextPrimary
                    SessionVerdict.KEEP_TRAINING -> ScoreRed
                }
                Text(
                    verdict.label,
                    color = verdictColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 3.sp
                )
            }

            Spacer(modifier = Modifier.height(24.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Integer division drops the milliseconds. For example, 125000 ms gives 125 s and
                // shows "2m 5s", while 45000 ms shows "45s".
                val totalSeconds = durationMs / 1000
                val minutes = totalSeconds / 60
                val seconds = totalSeconds % 60
                val durationText = if (minutes > 0L) "${minutes}m ${seconds}s" else "${seconds}s"
                statItem("DURATION", durationText, 18.sp)
                // The in-zone figure is drawn at 24sp so it stands out from its two 18sp
                // neighbours.
                statItem("IN-ZONE", formatPercent(inZonePercent), 24.sp)
                statItem("SHOTS", shots.size.toString(), 18.sp)
            }
            Spacer(modifier = Modifier.height(12.dp))
            // The callback is already bound to this session's id by SessionScreen.
            Text(
                "View Details \u203a",
                modifier = Modifier.clickable(onClick = onViewDetails),
                color = TextPrimary.copy(alpha = 0.6f),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium
            )
            Spacer(modifier = Modifier.height(24.dp))

            // The stability card is always shown and is the only highlighted one. It receives the
            // maximum wobble rather than the average.
            sectionCard("STABILITY", highlighted = true) {
                stabilityContent(entity.maxWobbleMoa, isMoa, unit, inZonePercent)
            }
            Spacer(modifier = Modifier.height(12.dp))

            // avgPreShot is passed along so the shots card can compare against the same average
            // shown in the hero.
            if (shots.isNotEmpty()) {
                sectionCard("SHOTS DETECTED") {
                    shotsContent(shots, isMoa, unit, avgPreShot)
                }
                Spacer(modifier = Modifier.height(12.dp))
            }

            // The patterns card appears when there is at least one breathing or drift event.
            if (breathingEvents.isNotEmpty() || driftEvents.isNotEmpty()) {
                sectionCard("PATTERNS") {
                    patternsContent(breathingEvents, driftEvents)
                }
                Spacer(modifier = Modifier.height(12.dp))
            }

            val stressWobble = entity.stressAverageWobbleMoa
            // The stress card needs both a recorded stress peak and a recorded stress wobble.
            if (entity.stressPeakWobbleMoa != null && stressWobble != null) {
                // The ratio divides two MOA values, so it does not depend on the display unit. For
                // example, 3 / 2 gives 1.5. Only the wobble value is converted, by the same factor
                // as baselineWobble, so both are passed in the display unit.
                val stressRatio = if (avgWobble > 0f) stressWobble / avgWobble else 1f
                val stressDisplay = if (!isMoa) stressWobble * 0.2909f else stressWobble
                sectionCard("STRESS PERFORMANCE") {
                    stressContent(baselineWobble, unit, stressDisplay, stressRatio)
                }
                Spacer(modifier = Modifier.height(12.dp))
            }
        }

        // Action bar pinned to the bottom
        Column(
            modifier = Modifier.align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(BottomBarColor)
        ) {
            // A thin divider separates the pinned bar from the content scrolling beneath it.
            HorizontalDivider(thickness = 0.5.dp, color = DividerColor)
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // "New Session" calls onEdit, which SessionScreen binds to onNewSession.
                Button(
                    onClick = onEdit,
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = TextPrimary,
                        contentColor = BackgroundDark
                    )
                ) {
                    Text("New Session")
                }
                OutlinedButton(
                    onClick = onDone,
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(8.dp)
                ) {
                    Text("Done")
                }
            }
        }
    }
}

/**
 * Acts as the entry point that turns the view model's flows into screen state and decides which of
 * three states to show.
 */
@Composable
fun SessionScreen(
    viewModel: SessionReportViewModel,
    onViewDetails: (String) -> Unit,
    onNewSession: () -> Unit,
    onDone: () -> Unit
) {
    // settings must be a PreferencesSettings, or the cast throws. The flag is read by a plain
    // call, not collected as state, so a changed preference appears only when something else
    // recomposes the screen. If the key is absent, MOA is used.
    val isMoa = (viewModel.settings as PreferencesSettings).settings.prefs.getBoolean("unit_is_moa", true)
    val unitLabel = if (isMoa) "MOA" else "MIL"
    // Each collected flow recomposes the screen whenever it emits.
    val liveSession by viewModel.session.collectAsState()
    val liveShots by viewModel.liveShots.collectAsState()
    val livePatterns by viewModel.livePatterns.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val showBreakthrough by viewModel.showBreakthrough.collectAsState()
    val breakthrough by viewModel.breakthrough.collectAsState()

    // Both conditions are needed. If the flag is set but breakthrough holds anything other than a
    // DetectedScore, no sheet is composed.
    if (showBreakthrough) {
        val ready = breakthrough as? DetectedScore
        if (ready != null) {
            breakthroughSheet(
                ready,
                onShare = viewModel::shareBreakthroughCard,
                onDismiss = viewModel::dismissBreakthroughSheet
            )
        }
    }

    Box(
        modifier = Modifier.fillMaxSize()
            .background(BackgroundDark)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        // Loading takes priority. A null session is reported as not found only once loading has
        // finished.
        if (isLoading) {
            Text("Loading...", modifier = Modifier.align(Alignment.Center), color = TextPrimary)
        } else {
            val session = liveSession
            if (session == null) {
                Text("Session not found", modifier = Modifier.align(Alignment.Center), color = TextPrimary)
            } else {
                // session.id is captured here, so the details link always refers to the session
                // currently shown.
                sessionSummary(
                    entity = session,
                    shots = liveShots,
                    patterns = livePatterns,
                    isMoa = isMoa,
                    unit = unitLabel,
                    onViewDetails = { onViewDetails(session.id) },
                    onEdit = onNewSession,
                    onDone = onDone
                )
            }
        }
    }
}

// ─── Helpers ───

@Composable
fun labelValue(label: String, value: String, valueColor: Color = TextPrimary, valueSize: TextUnit = 14.sp) {
    // SpaceBetween pushes the label to the left edge and the value to the right edge of the full
    // width.
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(label, color = TextPrimary.copy(alpha = 0.6f), fontSize = 14.sp)
        Text(value, color = valueColor, fontSize = valueSize, fontWeight = FontWeight.Medium)
    }
}

/**
 * The value sits above a smaller, dimmed caption, and the caller chooses how large the value is
 * drawn.
 */
@Composable
fun statItem(label: String, value: String, valueSize: TextUnit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(value, color = TextPrimary, fontSize = valueSize, fontWeight = FontWeight.SemiBold)
        Text(
            label,
            color = TextPrimary.copy(alpha = 0.4f),
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 1.sp
        )
    }
}

/**
 * Rounds to one decimal place, then shapes the Float's own string form. For example, 2.46 becomes
 * 24.6, rounds to 25 and gives "2.5". An integer-valued float such as 3f prints as "3.0", so it
 * already has one decimal.
 */
fun formatOneDecimal(value: Float): String {
    val factor = 10f.pow(1)
    val rounded = (value * factor).roundToInt() / factor
    val str = rounded.toString()
    val dotIdx = str.indexOf('.')
    // This covers a string form with no dot, to which ".0" is appended.
    if (dotIdx < 0) return str + ".0"
    val decimalsPart = str.length - dotIdx - 1
    // Any extra digits left in the Float's string form are cut so exactly one decimal remains.
    if (decimalsPart >= 1) {
        // Truncate to exactly 1 decimal place
        return str.substring(0, dotIdx + 1 + 1)
    }
    // Pad with trailing zeros
    var result = str
    repeat(1 - decimalsPart) { result += "0" }
    return result
}

/**
 * Works like formatOneDecimal for any count of decimals. For example, (2.5, 2) rounds 250 back to
 * 2.5, whose string "2.5" has one decimal, so it is padded to "2.50".
 */
fun formatDecimals(value: Float, decimals: Int): String {
    val factor = 10f.pow(decimals)
    val rounded = (value * factor).roundToInt() / factor
    // With zero decimals, the rounded value is returned as a whole number with no dot.
    if (decimals == 0) return rounded.toInt().toString()
    val str = rounded.toString()
    val dotIdx = str.indexOf('.')
    if (dotIdx < 0) return str + "." + "0".repeat(decimals)
    val decimalsPart = str.length - dotIdx - 1
    if (decimalsPart >= decimals) {
        // When the string form has more digits than asked for, it is cut to exactly that many
        // after the dot.
        return str.substring(0, dotIdx + 1 + decimals)
    }
    // Shorter string forms are padded with zeros up to the requested count of decimals.
    return str + "0".repeat(decimals - decimalsPart)
}
