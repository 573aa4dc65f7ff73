/*
 * Noise statistics from a calibration run, with a check on their age.
 */
package com.galvotix.sensorkit.analysis

data class ImpulseCalibration(
    val noiseFloorMps2: Float,
    val noiseStdDevMps2: Float,
    val sampleCount: Int,
    val calibrationTimestampMs: Long
) {
    fun isValid(nowMs: Long, maxAgeMs: Long = 24 * 60 * 60 * 1000L): Boolean {
        // A negative age, from a timestamp later than nowMs, still counts as valid.
        return (nowMs - calibrationTimestampMs) < maxAgeMs
    }

    companion object {
        const val MIN_SAMPLES = 50
    }
}
