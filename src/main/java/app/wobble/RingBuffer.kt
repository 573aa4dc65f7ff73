package app.wobble

/**
 * Wobble samples of a recording (or of the stretch before a shot), each flagged with whether it
 * stayed within the wobble limit. [capacity] and [inLimitCapacity] size the buffers up front.
 */
class RingBuffer(capacity: Int, inLimitCapacity: Int) {
    private val wobbles = ArrayList<Float>(capacity)
    private val inLimit = ArrayList<Boolean>(inLimitCapacity)

    /** Samples held. */
    val count: Int get() = wobbles.size

    /** Samples held that were within the limit. */
    val inLimitCount: Int get() = inLimit.count { it }

    fun addSample(wobbleMoa: Float, withinLimit: Boolean) {
        wobbles.add(wobbleMoa)
        inLimit.add(withinLimit)
    }

    /** Statistics of the samples held; all zero when there are none. */
    fun snapshot(): WobbleStats {
        if (wobbles.isEmpty()) return WobbleStats(0, 0f, 0f, 0f)
        return WobbleStats(
            sampleCount = wobbles.size,
            averageWobble = wobbles.average().toFloat(),
            maxWobble = wobbles.max(),
            timeInThresholdPercent = inLimitCount.toFloat() / wobbles.size * 100f,
        )
    }

    fun clear() {
        wobbles.clear()
        inLimit.clear()
    }
}
