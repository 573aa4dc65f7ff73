/*
 * Summarises training sessions into ProgressStats: totals, averages, bests and a wobble trend.
 * Only sessions with both an average wobble and an end time feed the duration, averages, bests and
 * trend. The shot total comes from shotCounts, and the session total is passed in rather than
 * counted. Empty input, or input with no such completed sessions, returns early with only those
 * totals set.
 */
package app.export.session

import com.dralavel.app.data.db.TrainingSessionEntity

suspend fun computeSessionStats(sessions: List<TrainingSessionEntity>, shotCounts: Map<String, Int>,
                                totalSessionCount: Int
): ProgressStats {
    if (sessions.isEmpty()) return ProgressStats(totalSessions = totalSessionCount)
    val completedSessions: List<TrainingSessionEntity> =
        sessions.filter { it.averageWobbleMoa != null && it.endTime != null }
    var totalShots = 0
    // Sums every value in shotCounts, completed sessions or not.
    shotCounts.values.forEach { totalShots += it }
    if (completedSessions.isEmpty()) return ProgressStats(
        totalSessions = totalSessionCount,
        totalShots = totalShots
    )
    // Newest first by startTime, so the trend windows below hold the latest completed sessions.
    val sortedSessions: List<TrainingSessionEntity> = completedSessions.sortedByDescending { it.startTime }
    var wobbleCount = 0
    var threshCount = 0
    // The best wobble is the lowest value, while the best threshold percent is the highest.
    var bestWobble: Float? = null
    var bestThresh: Float? = null
    var wobbleSum = 0f
    var threshSum = 0f
    var totalDuration = 0L
    for (session in completedSessions) {
        totalDuration+=(session.endTime
            ?: session.startTime)-session.startTime
        val w = session.averageWobbleMoa
        if (w != null) {
            wobbleSum+=w
            wobbleCount++
            if (bestWobble==null || w<bestWobble) bestWobble = w
        }
        val t = session.timeInThresholdPercent
        if (t != null) {
            threshSum+=t
            threshCount++
            if (bestThresh==null || t>bestThresh) bestThresh = t
        }
    }
    // Mean over sessions that had a value, or 0f when none did; wobbles 2.0 and 4.0 give 3.0.
    val avgWobble = if (wobbleCount>0) wobbleSum / wobbleCount else 0f
    val avgThresh = if (threshCount>0) threshSum / threshCount else 0f

    // Trend analysis
    val recent5 = sortedSessions.take(10).take(5)
    // Sessions six to ten by recency; empty when five or fewer completed sessions exist.
    val older5 = sortedSessions.take(10)
        .let { all -> if (all.size>5) all.drop(5) else emptyList() }
    val recentWobble: Float?
    val olderWobble: Float?
    var recentSum2 = 0f
    var recentCount2 = 0
    recent5.forEach { s ->
        s.averageWobbleMoa?.let {
            recentSum2+=it
            recentCount2++
        }
    }
    recentWobble = if (recentCount2>0) recentSum2 / recentCount2 else null
    var olderSum2 = 0f
    var olderCount2 = 0
    older5.forEach { s ->
        s.averageWobbleMoa?.let {
            olderSum2+=it
            olderCount2++
        }
    }
    olderWobble = if (olderCount2>0) olderSum2 / olderCount2 else null

    // Recent must differ from older by more than 10% to count as a change: older 2.0 gives bounds
    // 1.8 and 2.2, so recent 1.7 is IMPROVING and 2.1 is NEUTRAL; a missing window also gives
    // NEUTRAL.
    val trend: RecentTrend = when {
        recentWobble == null || olderWobble == null -> RecentTrend.NEUTRAL
        recentWobble < olderWobble * 0.9f -> RecentTrend.IMPROVING
        recentWobble > olderWobble * 1.1f -> RecentTrend.DECLINING
        else -> RecentTrend.NEUTRAL
    }

    // The arguments are positional, so their order must match the ProgressStats constructor.
    return ProgressStats(
        totalSessionCount,
        totalDuration,
        totalShots,
        avgWobble,
        avgThresh,
        bestWobble,
        bestThresh,
        trend,
        recentWobble,
        olderWobble
    )
}
