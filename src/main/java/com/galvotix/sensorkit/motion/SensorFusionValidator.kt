package com.galvotix.sensorkit.motion

/**
 * One-shot check for sensor fusion health.
 * Feed it one sample at a time; once [sampleThreshold] samples arrive
 * the result flips to VALID (non-zero data seen) or BROKEN (only zeros seen).
 */
class SensorFusionValidator(private val sampleThreshold: Int = 50) {

    enum class Result { PENDING, VALID, BROKEN }

    var result: Result = Result.PENDING
        private set

    var samplesChecked: Int = 0
        private set

    private var zeroCount = 0
    private var nonZeroCount = 0

    /** Call for each fused sample. Returns the updated [Result]. */
    fun check(data: FusedMotionData): Result {
        // Once decided, the result is sticky; only reset() returns it to PENDING.
        if (result != Result.PENDING) return result

        samplesChecked++

        if (isZeroData(data)) {
            zeroCount++
        } else {
            nonZeroCount++
        }

        // With a threshold of 1 or less, the result is decided on the first sample.
        if (samplesChecked >= sampleThreshold) {
            // A single non-zero sample is enough: with a threshold of 50, 49 zero samples and 1
            // non-zero sample still give VALID.
            result = if (nonZeroCount == 0) Result.BROKEN else Result.VALID
        }

        return result
    }

    fun reset() {
        samplesChecked = 0
        zeroCount = 0
        nonZeroCount = 0
        result = Result.PENDING
    }

    companion object {
        /** Returns true if linear accel xyz AND pitch, roll, yaw are all exactly zero. */
        fun isZeroData(data: FusedMotionData): Boolean =
            data.linearX == 0f && data.linearY == 0f && data.linearZ == 0f &&
            data.pitch.value == 0f && data.roll.value == 0f && data.yaw.value == 0f
    }
}
