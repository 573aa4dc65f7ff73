/*
 * Tuning values for the impulse detector: thresholds in m/s², time spans in milliseconds and a cap
 * on buffered samples, all checked at construction.
 */
package com.galvotix.sensorkit.analysis

data class ImpulseDetectorConfig(
    val absoluteThresholdMps2: Float = 15.0f,
    val noiseMultiplier: Float = 4.0f,
    val debounceMs: Long = 500L,
    val preWindowMs: Long = 500L,
    val maxBufferSize: Int = 100,
    val useAdaptiveThreshold: Boolean = true,
    val minAbsoluteThresholdMps2: Float = 5.0f
) {
    /**
     * Invalid values throw IllegalArgumentException, so a config never holds, say, a zero buffer
     * limit or a NaN threshold.
     */
    init {
        require(preWindowMs >= 0) { "preWindowMs must be >= 0, was $preWindowMs" }
        require(maxBufferSize > 0) { "maxBufferSize must be > 0, was $maxBufferSize" }
        require(debounceMs >= 0) { "debounceMs must be >= 0, was $debounceMs" }
        require(absoluteThresholdMps2.isFinite() && absoluteThresholdMps2 > 0) {
            "absoluteThresholdMps2 must be finite and > 0, was $absoluteThresholdMps2"
        }
        require(noiseMultiplier.isFinite() && noiseMultiplier > 0) {
            "noiseMultiplier must be finite and > 0, was $noiseMultiplier"
        }
        // This floor may be zero, unlike the absolute threshold and multiplier, which must be
        // positive.
        require(minAbsoluteThresholdMps2.isFinite() && minAbsoluteThresholdMps2 >= 0) {
            "minAbsoluteThresholdMps2 must be finite and >= 0, was $minAbsoluteThresholdMps2"
        }
    }
}
