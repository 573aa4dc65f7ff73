package com.galvotix.sensorkit.motion

/**
 * Maps [CoreMotionAccelSample] (in G) to [RawAccelData] (in m/s²).
 *
 * Each axis is scaled by -9.80665, converting to m/s² and flipping the sign
 * convention; the timestamp is converted from seconds to nanoseconds.
 */
object RawAccelMapper {

    /**
     * Scaling by this negative factor converts G to m/s² and flips the sign, so 1 G on x becomes
     * -9.80665.
     */
    private const val ANDROID_SIGN = -9.80665f

    /**
     * For example, 1.5 s becomes 1_500_000_000 ns, and fractions below one nanosecond are
     * truncated.
     */
    fun map(sample: CoreMotionAccelSample): RawAccelData = RawAccelData(
        x = (sample.x * ANDROID_SIGN).toFloat(),
        y = (sample.y * ANDROID_SIGN).toFloat(),
        z = (sample.z * ANDROID_SIGN).toFloat(),
        timestamp = (sample.timestampSeconds * 1_000_000_000.0).toLong(),
    )
}
