/*
 * Builds parts of the session report and the personal-best card as Compose content, plus a canvas
 * drawing of a score trace. The wobble sections take values in MOA and multiply them by 0.2909
 * when isMoa is false, so the caller must pass a unit label that matches isMoa. Text and rows go
 * through formatDecimals, labelValue and statItem.
 */
package app.training3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.export.session.DetectedScore
import app.theme.BackgroundDark
import app.theme.ScoreAmber
import app.theme.ScoreGreen
import app.theme.ScoreRed
import app.theme.TextPrimary
import com.dralavel.app.data.db.PatternEventEntity
import com.dralavel.app.data.db.ShotEntity
import kotlin.math.roundToInt

/** Personal-best card of the breakthrough sheet: the new score, the gain over the prior best, recent scores and Share. */
@Composable
internal fun breakthroughCardContent(state: DetectedScore, onShare: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("NEW PERSONAL BEST", color = ScoreGreen, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, letterSpacing = 3.sp)
        Spacer(modifier = Modifier.height(8.dp))
        // The score is rounded to the nearest whole number, so 87.6 shows as 88.
        Text(state.currentScore.roundToInt().toString(), color = TextPrimary, fontSize = 56.sp, fontWeight = FontWeight.Light)
        val previous = state.previousBest
        // With no prior best there is nothing to compare, so a first-score message replaces the
        // gain line. With a prior best, the gain is given to one decimal.
        Text(
            if (previous != null) "+${formatDecimals(state.delta, 1)} over your best of ${previous.roundToInt()}" else "Your first steadiness score",
            color = TextPrimary.copy(alpha = 0.6f),
            fontSize = 13.sp,
            textAlign = TextAlign.Center
        )
        // Recent scores oldest to newest, the new one last.
        val scores = state.recentScores.mapNotNull { it.steadinessScore }.reversed()
        // A line needs at least two points, so a single score or none shows no trace. Sessions
        // without a steadiness score are dropped before the count.
        if (scores.size > 1) {
            Spacer(modifier = Modifier.height(16.dp))
            stabilityTrace(scores, Modifier.fillMaxWidth().height(64.dp))
        }
        Spacer(modifier = Modifier.height(16.dp))
        Button(
            onClick = onShare,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = TextPrimary, contentColor = BackgroundDark)
        ) {
            Text("Share")
        }
    }
}

/** Draws [samples] as a line scaled to the canvas, with the last point marked in [lastColor]. */
fun DrawScope.drawStabilityTrace(samples: List<Float>, lineColor: Color, lastColor: Color) {
    // An empty list has no min or max, so nothing is drawn.
    if (samples.isEmpty()) return
    val min = samples.min()
    // A flat series would divide by zero, so its range becomes 1 and every point sits on the
    // bottom edge.
    val range = (samples.max() - min).takeIf { it > 0f } ?: 1f
    val stepX = if (samples.size > 1) size.width / (samples.size - 1) else 0f
    // Points are spread evenly across the width and flipped so that larger values sit higher. For
    // samples 2, 4, 6 on a 100x50 canvas, stepX is 50, the range is 4, and the points are (0,50),
    // (50,25) and (100,0).
    val points = samples.mapIndexed { i, v -> Offset(i * stepX, size.height - (v - min) / range * size.height) }
    // Each segment joins a point to the one before it, so a single sample draws only the end
    // marker.
    for (i in 1 until points.size) {
        drawLine(lineColor.copy(alpha = 0.6f), points[i - 1], points[i], strokeWidth = 2.dp.toPx())
    }
    drawCircle(lastColor, radius = 4.dp.toPx(), center = points.last())
}

/** Max wobble (converted to mil when not MOA) and time in zone, side by side. */
@Composable
fun stabilityContent(maxWobble: Float?, isMoa: Boolean, unit: String, timeInZone: Float) {
    // With no max wobble a dash shows instead of a number. Otherwise non-MOA display multiplies by
    // 0.2909, so 2.0 becomes 0.58.
    val maxWobbleText = if (maxWobble != null) {
        formatDecimals(if (isMoa) maxWobble else maxWobble * 0.2909f, 2) + " " + unit
    } else {
        "\u2014"
    }
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
        statItem("Max Wobble", maxWobbleText, 16.sp)
        statItem("Time in Zone", formatDecimals(timeInZone, 1) + "%", 16.sp)
    }
}

/** One row per detected shot with its pre-shot wobble, then the average. */
@Composable
fun shotsContent(shots: List<ShotEntity>, isMoa: Boolean, unit: String, avgPreShot: Float?) {
    for (shot in shots) {
        // Each pre-shot wobble uses the same factor as the max wobble when the unit is not MOA.
        val wobble = if (isMoa) shot.preWobbleMoa else shot.preWobbleMoa * 0.2909f
        labelValue("Shot ${shot.shotNumber}", formatDecimals(wobble, 2) + " " + unit)
    }
    if (avgPreShot != null) {
        val avg = if (isMoa) avgPreShot else avgPreShot * 0.2909f
        labelValue("Avg Pre-Shot", formatDecimals(avg, 2) + " " + unit, ScoreGreen)
    }
}

/** Counts of breathing and drift events, with the mean breathing rate and drift rate where known. */
@Composable
fun patternsContent(breathing: List<PatternEventEntity>, drift: List<PatternEventEntity>) {
    if (breathing.isNotEmpty()) {
        labelValue("Breathing Events", breathing.size.toString())
        // Only events that carry a rate feed the mean, so the count line can show while the rate
        // line is absent.
        val rates = breathing.mapNotNull { it.breathingRate }
        if (rates.isNotEmpty()) labelValue("Breathing Rate", formatDecimals(rates.average().toFloat(), 1) + " /min")
    }
    if (drift.isNotEmpty()) {
        labelValue("Drift Events", drift.size.toString(), ScoreAmber)
        val rates = drift.mapNotNull { it.driftRateMoaPerSec }
        if (rates.isNotEmpty()) labelValue("Drift Rate", formatDecimals(rates.average().toFloat(), 2) + " MOA/s")
    }
}

/** Baseline and under-pressure wobble in one unit, and their ratio: up to 1.1 green, up to 1.5 amber, above red. */
@Composable
fun stressContent(baseline: Float, unit: String, underPressure: Float, stressRatio: Float) {
    // The baseline and under-pressure values are shown as given, with no conversion here. As
    // examples, a ratio of 1.3 is amber and 1.6 is red.
    val color = if (stressRatio <= 1.1f) {
        ScoreGreen
    } else if (stressRatio <= 1.5f) {
        ScoreAmber
    } else {
        ScoreRed
    }
    labelValue("Baseline Avg", formatDecimals(baseline, 2) + " " + unit)
    labelValue("Under Pressure", formatDecimals(underPressure, 2) + " " + unit)
    labelValue("Stress Ratio", formatDecimals(stressRatio, 2) + "x", color)
}
