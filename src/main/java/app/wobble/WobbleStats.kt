package app.wobble

/**
 * Wobble statistics of the samples a [RingBuffer] holds: how many, their average and largest
 * wobble, and the share (percent) that stayed within the wobble limit.
 */
data class WobbleStats(
    val sampleCount: Int,
    val averageWobble: Float,
    val maxWobble: Float,
    val timeInThresholdPercent: Float,
)
