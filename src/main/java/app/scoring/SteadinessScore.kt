package app.scoring

import com.dralavel.app.data.db.TrainingSessionEntity

/**
 * A session's steadiness score, 0 to 100: its time within the wobble threshold (percent), weighed
 * with how its average and peak wobble compare with the same values over [previousSessions] (the
 * user's recent sessions). Wobble at the recent mean scores 50, half of it 100, twice it 25. A NaN
 * wobble, or no recent value to compare with, lets the time in threshold stand for that part.
 */
fun computeSteadinessScore(
    timeInThreshold: Float,
    avgWobble: Float,
    maxWobble: Float,
    previousSessions: List<TrainingSessionEntity>
): Float {
    val inThreshold = timeInThreshold.coerceIn(0f, 100f)
    val avgPart = wobblePart(avgWobble, previousSessions.mapNotNull { it.averageWobbleMoa }, inThreshold)
    val maxPart = wobblePart(maxWobble, previousSessions.mapNotNull { it.maxWobbleMoa }, inThreshold)
    return (0.6f * inThreshold + 0.25f * avgPart + 0.15f * maxPart).coerceIn(0f, 100f)
}

private fun wobblePart(wobble: Float, recent: List<Float>, fallback: Float): Float {
    val baseline = recent.filter { it.isFinite() && it > 0f }.average().toFloat()
    if (wobble.isNaN() || baseline.isNaN() || wobble <= 0f) return fallback
    return (50f * baseline / wobble).coerceAtMost(100f)
}
