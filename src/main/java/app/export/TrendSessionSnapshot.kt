package app.export

/**
 * The metrics of one session the trend is drawn from; only sessions holding all four are kept.
 */
data class TrendSessionSnapshot(
    val id: String,
    val startTime: Long,
    val steadinessScore: Float,
    val timeInThresholdPercent: Float,
    val averageWobbleMoa: Float,
    val maxWobbleMoa: Float,
)
