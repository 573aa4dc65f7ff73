package app.export

import java.util.Locale

/**
 * Turns the stored sessions into the trend the trend screen shows.
 */
class TrendAnalyzer {

    fun analyze(sessions: List<TrendSessionSnapshot>): TrendResult {
        val ordered = sessions.sortedBy { it.startTime }
        val points = ordered.map { it.steadinessScore }
        // A single session has nothing earlier to compare with.
        if (ordered.size < 2) return TrendResult(sessions = ordered, points = points)

        // The baseline is the mean of the first three sessions, or of all but the latest when
        // there are fewer than four.
        val baseline = TrendBaseline(points.take(minOf(3, points.size - 1)).average().toFloat())
        val first = ordered.first()
        val latest = ordered.last()
        val diagnosis = String.format(
            Locale.ROOT,
            "Average wobble %.1f to %.1f MOA, time in threshold %.0f%% to %.0f%% over %d sessions",
            first.averageWobbleMoa,
            latest.averageWobbleMoa,
            first.timeInThresholdPercent,
            latest.timeInThresholdPercent,
            ordered.size,
        )
        return TrendResult(
            sessions = ordered,
            points = points,
            baseline = baseline,
            diagnosis = diagnosis,
            change = latest.steadinessScore - baseline.score,
        )
    }
}
