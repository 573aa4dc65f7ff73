package com.galvotix.sensorkit.analysis

import co.touchlab.kermit.Logger

import com.galvotix.sensorkit.filter.ButterworthFilter

import kotlin.math.ln1p

/**
 * Accumulates motion impact over time using logarithmic weighting.
 *
 * Delta-time compensation normalizes contributions across sampling rates.
 * A Butterworth low-pass filter rejects high-frequency vibration. Logarithmic
 * scaling provides diminishing returns for large impacts.
 *
 * Usage:
 *   val acc = ThresholdAccumulator(ThresholdAccumulatorConfig(sampleRateHz = 50f))
 *   // Per IMU sample:
 *   val justTriggered = acc.processSample(rawMagnitude, timestampMs)
 *   if (justTriggered) { /* proceed to next stage */ }
 */
class ThresholdAccumulator(
    private val config: ThresholdAccumulatorConfig = ThresholdAccumulatorConfig(),
) {
    private val log = Logger.withTag("ThresholdAccumulator")
    /**
     * The filter takes the cutoff as a fraction of the sample rate, so the defaults give 10 / 50 =
     * 0.2.
     */
    private val filter = ButterworthFilter().also { it.updateCoefficients(config.filterCutoffHz / config.sampleRateHz) }
    private var accumulated = 0f
    private var lastTimestampMs = -1L   // -1 = first sample not yet seen
    private var targetCrossed = false   // edge detection

    val rawAccumulated: Float get() = accumulated
    /**
     * Past the target this reads 1. Contributions are never negative, so it never falls back.
     */
    val fillLevel: Float      get() = (accumulated / config.targetAccumulation).coerceIn(0f, 1f)

    private var _lastFilteredMagnitude = 0f
    private var _lastContribution      = 0f

    val lastFilteredMagnitude: Float get() = _lastFilteredMagnitude
    val lastContribution: Float      get() = _lastContribution

    /**
     * Process one IMU sample.
     *
     * @param magnitude  Raw sample magnitude.
     * @param timestampMs  Sample timestamp in milliseconds.
     * @return true on the exact sample where [fillLevel] first reaches 1.0.
     */
    fun processSample(magnitude: Float, timestampMs: Long): Boolean {
        // The filter runs on every sample, including gated ones, so its state stays continuous.
        val filtered = filter.filter(magnitude)
        _lastFilteredMagnitude = filtered

        // First sample: dt = 0, so it contributes nothing.
        val rawDtSeconds = if (lastTimestampMs < 0L) 0f
            else ((timestampMs - lastTimestampMs) / 1000.0f).coerceIn(0f, config.maxDtSeconds)
        // This is updated before the noise gate, so quiet samples still advance time and the next
        // dt is not inflated.
        lastTimestampMs = timestampMs

        if (filtered < config.baselineNoiseThreshold) {
            _lastContribution = 0f
            return false
        }

        // For example, filtered 1.0 against reference 0.5 gives ln(3) ≈ 1.099. At a dt of 0.02 s
        // that is 0.022, which is under the 0.08 cap.
        val contribution = minOf(
            ln1p((filtered / config.referenceMagnitude).coerceAtLeast(0f)) * rawDtSeconds,
            config.maxContributionPerSample,
        )
        _lastContribution = contribution
        accumulated += contribution

        if (config.debugLogging) {
            log.d { "$timestampMs,$magnitude,$filtered,$contribution,$accumulated" }
        }

        // This fires once per crossing. Later samples return false until reset or restore.
        if (!targetCrossed && fillLevel >= 1f) {
            targetCrossed = true
            return true
        }
        return false
    }

    /**
     * Reset the accumulator and filter state.
     */
    fun reset() {
        accumulated      = 0f
        lastTimestampMs  = -1L
        targetCrossed    = false
        _lastFilteredMagnitude = 0f
        _lastContribution = 0f
        filter.reset()
        filter.updateCoefficients(config.filterCutoffHz / config.sampleRateHz)
    }

    /**
     * Seed the accumulator from an externally persisted value.
     */
    fun restore(accumulated: Float) {
        reset()
        this.accumulated = accumulated
        // A restored value already at the target counts as crossed, so it does not trigger again.
        targetCrossed = fillLevel >= 1f
    }
}
