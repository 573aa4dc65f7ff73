/*
 * Default values describe an empty history: zero totals, a neutral trend, and null for the best
 * values and the five-session averages.
 */
package app.export.session

data class ProgressStats(
    val totalSessions: Int = 0,
    val totalDurationMs: Long = 0L,
    val totalShots: Int = 0,
    val overallAvgWobble: Float = 0f,
    val overallAvgTimeInThreshold: Float = 0f,
    val bestAvgWobble: Float? = null,
    val bestTimeInThreshold: Float? = null,
    val recentTrend: RecentTrend = RecentTrend.NEUTRAL,
    val last5AvgWobble: Float? = null,
    val previous5AvgWobble: Float? = null
)
