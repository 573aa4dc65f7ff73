package com.galvotix.sensorkit.analysis

/**
 * Configuration for [ThresholdAccumulator].
 *
 * @property targetAccumulation Accumulated units needed to trigger.
 * @property filterCutoffHz Butterworth low-pass corner frequency (Hz).
 *   Must be below the Nyquist limit of [sampleRateHz].
 * @property baselineNoiseThreshold Filtered magnitude floor. Signal below
 *   this does not accumulate.
 * @property sampleRateHz IMU sample rate (Hz). Together with [filterCutoffHz]
 *   it determines the Butterworth coefficients.
 * @property maxDtSeconds Cap on the inter-sample dt in seconds.
 * @property maxContributionPerSample Per-sample contribution ceiling.
 * @property referenceMagnitude Normalization reference for logarithmic scaling.
 * @property debugLogging Enable per-sample CSV debug logging.
 */
data class ThresholdAccumulatorConfig(
    val targetAccumulation:      Float = 5000f,
    val filterCutoffHz:          Float = 10f,
    val baselineNoiseThreshold:  Float = 0.15f,
    val sampleRateHz:            Float = 50f,
    val maxDtSeconds:            Float = 0.1f,
    val maxContributionPerSample: Float = 0.08f,
    val referenceMagnitude:      Float = 0.5f,
    val debugLogging:            Boolean = false,
) {
    /**
     * With the defaults, each sample adds at most 0.08, so reaching 5000 takes at least 62,500
     * samples, about 1250 s at 50 Hz.
     */
    init {
        require(targetAccumulation   > 0f)  { "targetAccumulation must be > 0, was $targetAccumulation" }
        require(sampleRateHz         > 0f)  { "sampleRateHz must be > 0, was $sampleRateHz" }
        require(filterCutoffHz       > 0f)  { "filterCutoffHz must be > 0, was $filterCutoffHz" }
        // At the default 50 Hz, the cutoff must stay below 25 Hz, which keeps the normalized
        // cutoff below 0.5.
        require(filterCutoffHz       < sampleRateHz / 2f) {
            "filterCutoffHz ($filterCutoffHz) must be < sampleRateHz/2 (${sampleRateHz / 2f}) — Nyquist limit"
        }
        // A negative cap would make coerceIn throw on every sample. Checking it here fails at
        // construction instead.
        require(maxDtSeconds         > 0f)  { "maxDtSeconds must be > 0, was $maxDtSeconds" }
        require(maxContributionPerSample > 0f) { "maxContributionPerSample must be > 0, was $maxContributionPerSample" }
        // Filtered magnitudes are divided by this value.
        require(referenceMagnitude   > 0f)  { "referenceMagnitude must be > 0, was $referenceMagnitude" }
        // With 0, only negative filtered values are gated.
        require(baselineNoiseThreshold >= 0f) { "baselineNoiseThreshold must be >= 0, was $baselineNoiseThreshold" }
    }
}
