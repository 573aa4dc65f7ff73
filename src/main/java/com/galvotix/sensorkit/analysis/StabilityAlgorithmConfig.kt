/*
 * Holds the tuning values for a detector that moves from moving to settling to stable, plus
 * baseline drift tracking: an EMA smoothing factor, angular-velocity thresholds in MOA,
 * sample-count guards, band-pass coefficients and baseline settings. atRate turns a config tuned
 * for one sample rate into one for another rate. It scales the counts, converts the two EMA alphas
 * so their time constants hold, and rebuilds the band-pass coefficients through
 * computeTremorCoefficients, which wraps ButterworthBandPassFilter. equals and hashCode are
 * overridden so that the coefficient arrays compare by content. The companion object holds
 * fixed-rate platform and device presets, and DEFAULT is an alias for WEAR_OS.
 */
package com.galvotix.sensorkit.analysis

import kotlin.math.roundToInt

import com.galvotix.sensorkit.core.SampleRates
import com.galvotix.sensorkit.filter.ButterworthBandPassFilter

import kotlin.math.max
import kotlin.math.pow

/**
 * Algorithm configuration for stillness detection and measurement stabilisation.
 *
 * @param sampleRateHz                        Sensor sample rate in Hz (default 50).
 * @param smoothingAlpha                      Low-pass filter smoothing factor (0–1).
 * @param movingThresholdMoa                  Angular velocity threshold (MOA) for the moving state.
 * @param settlingThresholdMoa                Angular velocity threshold (MOA) for the settling state.
 * @param stableRequiredSamples               Number of samples required to reach the stable state.
 * @param windowSize                          Sliding-window size in samples.
 * @param tremorBpB                           Butterworth band-pass filter b-coefficients [b0, b1, b2].
 * @param tremorBpA                           Butterworth band-pass filter a-coefficients [a0, a1, a2].
 * @param baselineDriftAlpha                  EMA smoothing for position baseline drift correction.
 * @param baselineStillnessThreshold          Threshold for baseline stillness detection.
 * @param baselineStillnessRequired           Consecutive still samples required for the baseline.
 * @param significantChangeThresholdDeg       Degrees of change considered significant.
 * @param baselineStillnessAngularVelocityMoa Angular velocity threshold (MOA) for baseline stillness.
 * @param baselineMaxDriftRatePerSecond       Maximum baseline drift rate per second.
 */
data class StabilityAlgorithmConfig(
    val sampleRateHz: Float = 50f,
    val smoothingAlpha: Float = 0.3f,
    val movingThresholdMoa: Float = 50f,
    val settlingThresholdMoa: Float = 10f,
    val stableRequiredSamples: Int = 15,
    val windowSize: Int = 25,
    val tremorBpB: FloatArray = floatArrayOf(0.1367f, 0f, -0.1367f),
    val tremorBpA: FloatArray = floatArrayOf(1.0f, -1.5610f, 0.7265f),
    val baselineDriftAlpha: Float = 0.005f,
    val baselineStillnessThreshold: Float = 3.0f,
    val baselineStillnessRequired: Int = 100,
    val significantChangeThresholdDeg: Float = 30.0f,
    val baselineStillnessAngularVelocityMoa: Float = 2.0f,
    val baselineMaxDriftRatePerSecond: Float = 5.0f
) {
    /**
     * Scale sample-count fields to match [rateHz] while preserving time-domain behaviour.
     * Sample-count fields scale linearly with rate so the duration of each guard is
     * preserved (15 samples @ 50 Hz = 300 ms).
     */
    fun atRate(rateHz: Float, lowCutHz: Float = 2.5f, highCutHz: Float = 5f): StabilityAlgorithmConfig {
        // A rate rejected by SampleRates.isValidHz returns this same instance unchanged, so
        // nothing is rescaled and the tremor coefficients are not rebuilt.
        if (!SampleRates.isValidHz(rateHz)) return this
        // Scale is taken against this instance's own sampleRateHz, so calling atRate on a config
        // that was already rescaled compounds from its rounded counts. Example: 50 Hz to 100 Hz
        // gives scale 2, so stableRequiredSamples goes from 15 to 30, windowSize from 25 to 50,
        // and baselineStillnessRequired from 100 to 200.
        val scale = rateHz / sampleRateHz
        // dtRatio is the new sample period over the old one, so 50 Hz to 100 Hz gives 0.5. Then
        // corrected(0.3) = 1 - 0.7^0.5 ≈ 0.163 and corrected(0.015) = 1 - 0.985^0.5 ≈ 0.0075. At
        // an equal rate the exponent is 1 and both alphas come back unchanged.
        val dtRatio = (sampleRateHz / rateHz).toDouble()
        // Time-domain correction for EMA: the effective α that produces the same
        // time-constant @ reference-rate is α_t = 1 - (1 - α_ref)^(dt_current / dt_ref).
        fun corrected(alphaRef: Float): Float =
            (1.0 - (1.0 - alphaRef.toDouble()).pow(dtRatio)).toFloat()
        // The coefficients are rebuilt from the cut-off frequencies even when rateHz equals
        // sampleRateHz, so the literal preset arrays are always replaced by whatever
        // ButterworthBandPassFilter produces.
        val newTremor = computeTremorCoefficients(rateHz, lowCutHz, highCutHz)
        // Only the rate, the three sample counts, the two EMA alphas and the filter arrays change.
        // The MOA thresholds, baselineStillnessThreshold, significantChangeThresholdDeg and
        // baselineMaxDriftRatePerSecond carry over as they are. The max floors keep the counts at
        // 1 or more and the window at 2 or more when scaling down; a scale of 0.04 would round
        // windowSize 25 to 1, which is then lifted to 2.
        return copy(
            sampleRateHz = rateHz,
            smoothingAlpha = corrected(smoothingAlpha),
            stableRequiredSamples = max(1, (stableRequiredSamples * scale).roundToInt()),
            windowSize = max(2, (windowSize * scale).roundToInt()),
            tremorBpB = newTremor.first,
            tremorBpA = newTremor.second,
            baselineDriftAlpha = corrected(baselineDriftAlpha),
            baselineStillnessRequired = max(1, (baselineStillnessRequired * scale).roundToInt())
        )
    }

    // Every constructor field, including the array contents, is part of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The javaClass check rejects null and any other type before the cast below runs.
        if (javaClass != other?.javaClass) return false
        other as StabilityAlgorithmConfig
        if (sampleRateHz != other.sampleRateHz) return false
        if (smoothingAlpha != other.smoothingAlpha) return false
        if (movingThresholdMoa != other.movingThresholdMoa) return false
        if (settlingThresholdMoa != other.settlingThresholdMoa) return false
        if (stableRequiredSamples != other.stableRequiredSamples) return false
        if (windowSize != other.windowSize) return false
        // contentEquals compares the coefficients element by element, whereas the generated
        // data-class equals would compare array references. Without it, two configs built from
        // identical array literals would never be equal.
        if (!tremorBpB.contentEquals(other.tremorBpB)) return false
        if (!tremorBpA.contentEquals(other.tremorBpA)) return false
        if (baselineDriftAlpha != other.baselineDriftAlpha) return false
        if (baselineStillnessThreshold != other.baselineStillnessThreshold) return false
        if (baselineStillnessRequired != other.baselineStillnessRequired) return false
        if (significantChangeThresholdDeg != other.significantChangeThresholdDeg) return false
        if (baselineStillnessAngularVelocityMoa != other.baselineStillnessAngularVelocityMoa) return false
        if (baselineMaxDriftRatePerSecond != other.baselineMaxDriftRatePerSecond) return false
        return true
    }

    /**
     * Folds the same fields in the same order as equals, multiplying by 31 at each step and using
     * contentHashCode for the arrays, so equal configs get equal hashes. Int overflow just wraps
     * around.
     */
    override fun hashCode(): Int {
        var result = sampleRateHz.hashCode()
        result = 31 * result + smoothingAlpha.hashCode()
        result = 31 * result + movingThresholdMoa.hashCode()
        result = 31 * result + settlingThresholdMoa.hashCode()
        // Int fields are added directly, which gives the same value as their hashCode().
        result = 31 * result + stableRequiredSamples
        result = 31 * result + windowSize
        result = 31 * result + tremorBpB.contentHashCode()
        result = 31 * result + tremorBpA.contentHashCode()
        result = 31 * result + baselineDriftAlpha.hashCode()
        result = 31 * result + baselineStillnessThreshold.hashCode()
        result = 31 * result + baselineStillnessRequired
        result = 31 * result + significantChangeThresholdDeg.hashCode()
        result = 31 * result + baselineStillnessAngularVelocityMoa.hashCode()
        result = 31 * result + baselineMaxDriftRatePerSecond.hashCode()
        return result
    }

    /**
     * Every preset fixes its own sample rate, and its tremor arrays are literal values rather than
     * the output of computeTremorCoefficients.
     */
    companion object {
        /**
         * Compute band-pass filter coefficients via the shared ButterworthBandPassFilter.
         * Returns the pair (b, a).
         */
        fun computeTremorCoefficients(
            rateHz: Float,
            lowCutHz: Float = 2.5f,
            highCutHz: Float = 5f
        ): Pair<FloatArray, FloatArray> {
            // A new filter is made on each call, so no coefficient state is shared between callers
            // or between successive rates.
            val bp = ButterworthBandPassFilter()
            bp.updateCoefficients(rateHz, lowCutHz, highCutHz)
            // The pair is ordered (b, a), which atRate unpacks into tremorBpB and tremorBpA in
            // that order.
            return Pair(bp.b, bp.a)
        }

        /**
         * The baseline fields not listed here take the constructor defaults: baselineDriftAlpha
         * 0.005, baselineStillnessAngularVelocityMoa 2.0 and baselineMaxDriftRatePerSecond 5.0.
         * Its 30 stable samples at 60 Hz last 500 ms.
         */
        val ANDROID_PHONE = StabilityAlgorithmConfig(
            sampleRateHz = 60f,
            smoothingAlpha = 0.3f,
            movingThresholdMoa = 50f,
            settlingThresholdMoa = 8f,
            stableRequiredSamples = 30,
            windowSize = 30,
            tremorBpB = floatArrayOf(0.1122f, 0f, -0.1122f),
            tremorBpA = floatArrayOf(1.0f, -1.6474f, 0.7757f),
            baselineStillnessRequired = 120
        )

        /**
         * Like ANDROID_PHONE, it keeps the constructor's baseline defaults. Its 15 stable samples
         * at 30 Hz last 500 ms, and its 60 baseline samples last 2 s.
         */
        val IOS_PHONE = StabilityAlgorithmConfig(
            sampleRateHz = 30f,
            smoothingAlpha = 0.3f,
            movingThresholdMoa = 50f,
            settlingThresholdMoa = 8f,
            stableRequiredSamples = 15,
            windowSize = 15,
            tremorBpB = floatArrayOf(0.2066f, 0f, -0.2066f),
            tremorBpA = floatArrayOf(1.0f, -1.1314f, 0.5869f),
            baselineStillnessRequired = 60
        )

        /**
         * It overrides the three baseline fields whose constructor defaults differ: 0.015, 3.0 and
         * 2.0 here against 0.005, 2.0 and 5.0. So a StabilityAlgorithmConfig() built with no
         * arguments is not equal to WEAR_OS or DEFAULT.
         */
        val WEAR_OS = StabilityAlgorithmConfig(
            sampleRateHz = 50f,
            smoothingAlpha = 0.3f,
            movingThresholdMoa = 50f,
            settlingThresholdMoa = 10f,
            stableRequiredSamples = 15,
            windowSize = 25,
            tremorBpB = floatArrayOf(0.1367f, 0f, -0.1367f),
            tremorBpA = floatArrayOf(1.0f, -1.5610f, 0.7265f),
            baselineDriftAlpha = 0.015f,
            baselineStillnessThreshold = 3.0f,
            baselineStillnessRequired = 100,
            baselineStillnessAngularVelocityMoa = 3.0f,
            baselineMaxDriftRatePerSecond = 2.0f
        )

        /**
         * Every field matches WEAR_OS, so the two compare equal and share a hash code, even though
         * they are separate instances with separate arrays.
         */
        val WATCHOS = StabilityAlgorithmConfig(
            sampleRateHz = 50f,
            smoothingAlpha = 0.3f,
            movingThresholdMoa = 50f,
            settlingThresholdMoa = 10f,
            stableRequiredSamples = 15,
            windowSize = 25,
            tremorBpB = floatArrayOf(0.1367f, 0f, -0.1367f),
            tremorBpA = floatArrayOf(1.0f, -1.5610f, 0.7265f),
            baselineDriftAlpha = 0.015f,
            baselineStillnessThreshold = 3.0f,
            baselineStillnessRequired = 100,
            baselineStillnessAngularVelocityMoa = 3.0f,
            baselineMaxDriftRatePerSecond = 2.0f
        )

        /**
         * DEFAULT is the same object as WEAR_OS, so DEFAULT === WEAR_OS holds and both refer to
         * the same arrays.
         */
        val DEFAULT = WEAR_OS

        // Device-specific presets.

        val PIXEL_WATCH_3 = StabilityAlgorithmConfig(
            sampleRateHz = 100f, smoothingAlpha = 0.25f,
            movingThresholdMoa = 50f, settlingThresholdMoa = 7f,
            stableRequiredSamples = 40, windowSize = 50,
            tremorBpB = floatArrayOf(0.0675f, 0f, -0.0675f),
            tremorBpA = floatArrayOf(1.0f, -1.7990f, 0.8650f),
            baselineDriftAlpha = 0.012f, baselineStillnessThreshold = 2.8f,
            baselineStillnessRequired = 200,
            significantChangeThresholdDeg = 30.0f,
            baselineStillnessAngularVelocityMoa = 2.2f,
            baselineMaxDriftRatePerSecond = 3.0f
        )

        /**
         * 20 stable samples at 50 Hz take 400 ms, against 300 ms for WEAR_OS, and it pairs that
         * longer guard with a tighter settling threshold of 6 MOA.
         */
        val APPLE_WATCH_SERIES_10 = StabilityAlgorithmConfig(
            sampleRateHz = 50f, smoothingAlpha = 0.25f,
            movingThresholdMoa = 50f, settlingThresholdMoa = 6f,
            stableRequiredSamples = 20, windowSize = 25,
            tremorBpB = floatArrayOf(0.1367f, 0f, -0.1367f),
            tremorBpA = floatArrayOf(1.0f, -1.5610f, 0.7265f),
            baselineDriftAlpha = 0.01f, baselineStillnessThreshold = 2.5f,
            baselineStillnessRequired = 100,
            significantChangeThresholdDeg = 30.0f,
            baselineStillnessAngularVelocityMoa = 2.0f,
            baselineMaxDriftRatePerSecond = 3.0f
        )

        /**
         * All of its values match GALAXY_WATCH_7, so equals and hashCode treat the two as the same
         * configuration.
         */
        val APPLE_WATCH_MODERN = StabilityAlgorithmConfig(
            sampleRateHz = 50f, smoothingAlpha = 0.28f,
            movingThresholdMoa = 50f, settlingThresholdMoa = 7f,
            stableRequiredSamples = 18, windowSize = 25,
            tremorBpB = floatArrayOf(0.1367f, 0f, -0.1367f),
            tremorBpA = floatArrayOf(1.0f, -1.5610f, 0.7265f),
            baselineDriftAlpha = 0.012f, baselineStillnessThreshold = 2.8f,
            baselineStillnessRequired = 100,
            significantChangeThresholdDeg = 30.0f,
            baselineStillnessAngularVelocityMoa = 2.5f,
            baselineMaxDriftRatePerSecond = 3.5f
        )

        /**
         * This differs from WEAR_OS in settlingThresholdMoa (8 vs 10) and
         * baselineMaxDriftRatePerSecond. Both of these affect equals.
         */
        val PIXEL_WATCH_2 = StabilityAlgorithmConfig(
            sampleRateHz = 50f, smoothingAlpha = 0.3f,
            movingThresholdMoa = 50f, settlingThresholdMoa = 8f,
            stableRequiredSamples = 15, windowSize = 25,
            tremorBpB = floatArrayOf(0.1367f, 0f, -0.1367f),
            tremorBpA = floatArrayOf(1.0f, -1.5610f, 0.7265f),
            baselineDriftAlpha = 0.015f, baselineStillnessThreshold = 3.0f,
            baselineStillnessRequired = 100,
            significantChangeThresholdDeg = 30.0f,
            baselineStillnessAngularVelocityMoa = 3.0f,
            baselineMaxDriftRatePerSecond = 4.0f
        )

        /**
         * If this changes without APPLE_WATCH_MODERN, or the other way round, they stop comparing
         * equal, which matters wherever configs are used as map keys or compared for changes.
         */
        val GALAXY_WATCH_7 = StabilityAlgorithmConfig(
            sampleRateHz = 50f, smoothingAlpha = 0.28f,
            movingThresholdMoa = 50f, settlingThresholdMoa = 7f,
            stableRequiredSamples = 18, windowSize = 25,
            tremorBpB = floatArrayOf(0.1367f, 0f, -0.1367f),
            tremorBpA = floatArrayOf(1.0f, -1.5610f, 0.7265f),
            baselineDriftAlpha = 0.012f, baselineStillnessThreshold = 2.8f,
            baselineStillnessRequired = 100,
            significantChangeThresholdDeg = 30.0f,
            baselineStillnessAngularVelocityMoa = 2.5f,
            baselineMaxDriftRatePerSecond = 3.5f
        )

        /**
         * Against WEAR_OS it has a higher smoothingAlpha (0.32), a higher settling threshold (9)
         * and a faster baseline drift alpha (0.018). It also allows more stillness angular
         * velocity (3.5) and a higher drift rate (5.0).
         */
        val GALAXY_WATCH_CLASSIC = StabilityAlgorithmConfig(
            sampleRateHz = 50f, smoothingAlpha = 0.32f,
            movingThresholdMoa = 50f, settlingThresholdMoa = 9f,
            stableRequiredSamples = 15, windowSize = 25,
            tremorBpB = floatArrayOf(0.1367f, 0f, -0.1367f),
            tremorBpA = floatArrayOf(1.0f, -1.5610f, 0.7265f),
            baselineDriftAlpha = 0.018f, baselineStillnessThreshold = 3.2f,
            baselineStillnessRequired = 100,
            significantChangeThresholdDeg = 30.0f,
            baselineStillnessAngularVelocityMoa = 3.5f,
            baselineMaxDriftRatePerSecond = 5.0f
        )

        /**
         * Among the presets in this object it has the highest smoothingAlpha, baselineDriftAlpha,
         * baselineStillnessThreshold, stillness angular velocity and max drift rate.
         */
        val WEAR_OS_GENERIC = StabilityAlgorithmConfig(
            sampleRateHz = 50f, smoothingAlpha = 0.35f,
            movingThresholdMoa = 50f, settlingThresholdMoa = 10f,
            stableRequiredSamples = 15, windowSize = 25,
            tremorBpB = floatArrayOf(0.1367f, 0f, -0.1367f),
            tremorBpA = floatArrayOf(1.0f, -1.5610f, 0.7265f),
            baselineDriftAlpha = 0.02f, baselineStillnessThreshold = 3.5f,
            baselineStillnessRequired = 100,
            significantChangeThresholdDeg = 30.0f,
            baselineStillnessAngularVelocityMoa = 4.0f,
            baselineMaxDriftRatePerSecond = 6.0f
        )
    }
}
