package app.export

/**
 * The trend across sessions: [points] holds each session's steadiness score (0 to 100) oldest
 * first, [baseline] the level the user started from, [change] the latest score less the baseline,
 * and [diagnosis] what moved between the first and the latest session.
 */
data class TrendResult(
    val sessions: List<TrendSessionSnapshot>,
    val points: List<Float> = emptyList(),
    val baseline: TrendBaseline? = null,
    val diagnosis: String? = null,
    val change: Float? = null,
)

/** Mean steadiness score of the first sessions, drawn as the chart's target line. */
data class TrendBaseline(val score: Float)
