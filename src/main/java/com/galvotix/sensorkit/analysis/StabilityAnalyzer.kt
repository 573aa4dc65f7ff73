package com.galvotix.sensorkit.analysis

import com.galvotix.sensorkit.core.Quaternion
import com.galvotix.sensorkit.core.QuaternionMath
import com.galvotix.sensorkit.core.SampleRates
import com.galvotix.sensorkit.logging.NoOpSensorKitLogger
import com.galvotix.sensorkit.logging.SensorKitLogger

import kotlin.math.sqrt

/**
 * Analyzes orientation stability from quaternion samples.
 * Implements a state machine: MOVING -> SETTLING -> STABLE.
 * Uses angular change between samples (in MOA) for motion detection.
 *
 * Constructor parameterized by [config]. Default callers use no-arg constructor.
 */
class StabilityAnalyzer(
    private val config: StabilityAlgorithmConfig = StabilityAlgorithmConfig.DEFAULT,
    private val logger: SensorKitLogger = NoOpSensorKitLogger,
) {

    companion object {
        /**
         * Arcminutes per radian: 180 / π × 60 ≈ 3437.7468, so 0.001 rad ≈ 3.44 MOA.
         */
        private const val RAD_TO_MOA = 3437.7468f

        /** Linear acceleration threshold (m/s²) above which the device counts as moving. */
        private const val LINEAR_ACCEL_MOVING_THRESHOLD = 2.5f

        /** Default upper band edge (Hz) of the tremor bandpass filter. */
        const val TREMOR_HIGH_HZ = 5f

        /** Default lower band edge (Hz) of the tremor bandpass filter. */
        const val TREMOR_LOW_HZ = 2.5f
    }

    // Active config — updated by updateSampleRate()
    private var activeConfig: StabilityAlgorithmConfig = config

    /**
     * Switching mode does not clear per-mode buffers. A mode resumes with whatever history it last
     * collected, or with an empty ring if it has never run.
     */
    var mode = StabilityMode.GENERAL

    private var previousQuaternion: Quaternion? = null
    private var smoothedWobbleMoa: Float = 0f
    var stabilityScore: Float = 0f
        private set

    /**
     * State machine:
     * - MOVING: smoothed wobble above the moving threshold, or linear acceleration above its threshold
     * - SETTLING: wobble dropped below moving threshold but not yet stable
     * - STABLE: wobble below the settling threshold for the required number of samples
     */
    var movementState = StabilityState.SETTLING
        private set
    private var consecutiveStableSamples = 0
    private var sampleCount: Long = 0

    // --- Shared: Angular velocity tracking ---
    private var angularVelocityHistory = FloatArray(config.windowSize)
    private var avHistoryIndex = 0
    private var avHistoryFilled = false

    // --- Statistical: Rolling standard deviation ---
    private var orientationRing = arrayOfNulls<Quaternion>(config.windowSize)
    private var orientationRingIndex = 0
    private var orientationRingFilled = false

    // --- Dynamic: Tremor bandpass filter state ---
    /** Input delay line for IIR bandpass filter [x[n], x[n-1], x[n-2]] */
    private var tremorInputHistory = FloatArray(3)

    /** Output delay line for IIR bandpass filter [y[n], y[n-1], y[n-2]] */
    private var tremorOutputHistory = FloatArray(3)

    /** RMS window of filtered tremor amplitudes (MOA) */
    private var tremorAmplitudeHistory = FloatArray(config.windowSize)
    private var tremorHistoryIndex = 0
    private var tremorHistoryFilled = false

    // --- Precision: Baseline tracking ---
    private var referenceQuaternion: Quaternion? = null
    private var baselineConsecutiveLowSamples = 0
    private var baselineSamplesSinceCalibration = 0
    private var baselineConsecutiveStillSamples = 0
    private var baselineWobbleAtDriftCheckStart = 0f
    private var baselineSamplesAtDriftCheckStart = 0

    /** Orientation snapshot at calibration — destination for strong-change reset. */
    private var initialCalibrationQuaternion: Quaternion? = null

    /** Once calibrated with a sensor frame, stay ready until reset(). */
    private var isCalibrated: Boolean = false

    /** Read-only reference quaternion used for Precision-mode baseline calculations. */
    val baselineQuaternion: Quaternion?
        get() = referenceQuaternion

    /**
     * Process a new orientation quaternion and return wobble data.
     *
     * @param current Current orientation quaternion.
     * @param stableThresholdMoa Calibration threshold in MOA.
     * @param linearAccelMagnitude Total linear acceleration magnitude in m/s² (optional, 0 to skip).
     */
    fun processSample(
        current: Quaternion,
        stableThresholdMoa: Float,
        linearAccelMagnitude: Float = 0f,
    ): StabilityResult {
        // The first sample calibrates, so previousQuaternion equals current and that sample
        // contributes zero angular delta.
        if (!isCalibrated) {
            calibrate(current)
        }
        sampleCount++

        // 1. Always compute tremor-filtered wobble (telemetry, all modes)
        val filteredWobble = computeTremorFilteredWobble(current)

        // 2. Compute wobble based on active mode
        val wobbleMoa = when (mode) {
            StabilityMode.GENERAL -> computeAngularVelocityWobble(current)
            StabilityMode.DYNAMIC -> filteredWobble
            StabilityMode.PRECISION -> computeBaselineWobble(current)
            StabilityMode.STATISTICAL -> computeRollingStddevWobble(current)
        }

        // Updated only after the tremor filter and the mode-specific wobble have both read the
        // previous orientation; moving this earlier would make every per-sample delta zero.
        previousQuaternion = current

        // 3. Smooth
        smoothedWobbleMoa = activeConfig.smoothingAlpha * wobbleMoa +
            (1 - activeConfig.smoothingAlpha) * smoothedWobbleMoa

        // 4. State machine (uses angular velocity + linear acceleration for movement)
        updateStabilityState(smoothedWobbleMoa, linearAccelMagnitude)

        // 5. Normalized stability score (0..1) relative to the active moving threshold
        stabilityScore = (1f - smoothedWobbleMoa / activeConfig.movingThresholdMoa).coerceIn(0f, 1f)

        // 6. Display wobble
        val displayWobble = when (movementState) {
            // -1 is a sentinel meaning "moving", not a measured wobble.
            StabilityState.MOVING -> -1f
            StabilityState.SETTLING -> smoothedWobbleMoa.coerceAtMost(activeConfig.movingThresholdMoa)
            StabilityState.STABLE -> smoothedWobbleMoa
        }

        return StabilityResult(
            wobbleMoa = wobbleMoa,
            smoothedWobbleMoa = smoothedWobbleMoa,
            isStable = smoothedWobbleMoa <= stableThresholdMoa && movementState == StabilityState.STABLE,
            state = movementState,
            score = stabilityScore,
            displayValue = displayWobble,
            mode = mode,
            tremorRms = filteredWobble,
        )
    }

    /** True if the device is not currently MOVING. */
    val isStillEnoughForCalibration: Boolean
        get() = movementState != StabilityState.MOVING

    /**
     * Set initial calibration reference and clear buffered motion state.
     *
     * Seeds [referenceQuaternion] (used by Precision baseline), [initialCalibrationQuaternion],
     * and marks the analyzer ready until [reset].
     */
    fun calibrate(current: Quaternion) {
        previousQuaternion = current
        referenceQuaternion = current
        initialCalibrationQuaternion = current
        isCalibrated = true

        // Calibration also restarts every mode's history, so wobble measured before calibration
        // never leaks into the new reference.
        sampleCount = 0
        smoothedWobbleMoa = 0f
        movementState = StabilityState.SETTLING
        consecutiveStableSamples = 0
        resetAngularVelocityState()
        resetStddevState()
        resetTremorState()
        resetBaselineState()
    }

    // --- Shared logic ---

    private fun updateStabilityState(wobbleMoa: Float, linearAccelMagnitude: Float = 0f) {
        // Linear acceleration or angular wobble can detect movement;
        // only angular wobble can clear it.
        if (linearAccelMagnitude > LINEAR_ACCEL_MOVING_THRESHOLD) {
            // Acceleration alone can force MOVING, but leaving MOVING depends only on angular
            // wobble dropping below the settling threshold.
            movementState = StabilityState.MOVING
            consecutiveStableSamples = 0
        } else if (wobbleMoa > activeConfig.movingThresholdMoa) {
            movementState = StabilityState.MOVING
            consecutiveStableSamples = 0
        } else if (wobbleMoa < activeConfig.settlingThresholdMoa) {
            consecutiveStableSamples++
            if (consecutiveStableSamples >= activeConfig.stableRequiredSamples) {
                // The counter is not cleared on reaching STABLE or in the middle band, so STABLE
                // persists until wobble or acceleration crosses the moving threshold.
                movementState = StabilityState.STABLE
            } else if (movementState == StabilityState.MOVING) {
                movementState = StabilityState.SETTLING
            }
        } else {
            // settlingThresholdMoa <= wobble <= movingThresholdMoa: stable stays stable, otherwise settling
            if (movementState != StabilityState.STABLE) {
                // From MOVING or SETTLING, a middle-band sample restarts the count of consecutive
                // below-settling samples.
                movementState = StabilityState.SETTLING
                consecutiveStableSamples = 0
            }
        }
    }

    fun reset() {
        // Clearing the references makes the next processSample recalibrate from its own sample.
        previousQuaternion = null
        referenceQuaternion = null
        initialCalibrationQuaternion = null
        isCalibrated = false
        sampleCount = 0
        smoothedWobbleMoa = 0f
        movementState = StabilityState.SETTLING
        consecutiveStableSamples = 0
        resetAngularVelocityState()
        resetStddevState()
        resetTremorState()
        resetBaselineState()
    }

    private fun resetAngularVelocityState() {
        angularVelocityHistory = FloatArray(activeConfig.windowSize)
        avHistoryIndex = 0
        avHistoryFilled = false
    }

    private fun resetStddevState() {
        orientationRing = arrayOfNulls(activeConfig.windowSize)
        orientationRingIndex = 0
        orientationRingFilled = false
    }

    private fun resetTremorState() {
        tremorInputHistory = FloatArray(3)
        tremorOutputHistory = FloatArray(3)
        tremorAmplitudeHistory = FloatArray(activeConfig.windowSize)
        tremorHistoryIndex = 0
        tremorHistoryFilled = false
    }

    private fun resetBaselineState() {
        baselineConsecutiveLowSamples = 0
        baselineSamplesSinceCalibration = 0
        baselineConsecutiveStillSamples = 0
        baselineWobbleAtDriftCheckStart = 0f
        baselineSamplesAtDriftCheckStart = 0
    }

    // --- Dynamic sample rate update ---

    /** Update the internal sample rate used by the analysis config. Resets DSP state. */
    fun updateSampleRate(
        measuredHz: Float,
        lowHz: Float = TREMOR_LOW_HZ,
        highHz: Float = TREMOR_HIGH_HZ,
    ) {
        // Reject invalid immediately — never update activeConfig, never reset DSP.
        if (!SampleRates.isValidHz(measuredHz)) {
            logger.warn("StabilityAnalyzer.updateSampleRate: rejected invalid measuredHz=$measuredHz")
            return
        }
        // Hysteresis: only update if rate changed meaningfully
        if (SampleRates.withinHysteresis(activeConfig.sampleRateHz, measuredHz)) return
        // Derived from the base config rather than activeConfig, so repeated rate changes do not
        // compound. DSP buffers are reallocated because windowSize can change with the rate, which
        // would leave the old ring indexes out of range. Baseline reference and counters are kept.
        activeConfig = config.atRate(measuredHz, lowHz, highHz)
        resetAngularVelocityState()
        resetStddevState()
        resetTremorState()
    }

    // --- Shared: Angular velocity ---

    private fun computeAngularVelocityWobble(current: Quaternion): Float {
        val prev = previousQuaternion ?: return 0f
        val rawDelta = QuaternionMath.angularDistance(prev, current)
        val angularVelocityMoa = rawDelta * RAD_TO_MOA

        angularVelocityHistory[avHistoryIndex] = angularVelocityMoa
        // Ring buffer: after the first wrap every slot holds data and count stays at windowSize.
        // Slot order does not matter for RMS.
        avHistoryIndex = (avHistoryIndex + 1) % activeConfig.windowSize
        if (avHistoryIndex == 0) avHistoryFilled = true

        val count = if (avHistoryFilled) activeConfig.windowSize else avHistoryIndex
        if (count == 0) return 0f

        var sumSquares = 0f
        for (i in 0 until count) {
            sumSquares += angularVelocityHistory[i] * angularVelocityHistory[i]
        }
        // RMS angular velocity over the analysis window
        return sqrt(sumSquares / count)
    }

    // --- Statistical: Rolling standard deviation ---

    private fun computeRollingStddevWobble(current: Quaternion): Float {
        orientationRing[orientationRingIndex] = current
        orientationRingIndex = (orientationRingIndex + 1) % activeConfig.windowSize
        if (orientationRingIndex == 0) orientationRingFilled = true

        val count = if (orientationRingFilled) activeConfig.windowSize else orientationRingIndex
        // At least three orientations are needed before a spread is reported; until then the
        // result is 0.
        if (count < 3) return 0f

        // The oldest sample is the reference: once the ring has wrapped, the write index points at
        // the entry to be overwritten next, otherwise slot 0 is oldest. The result is the spread
        // of distances from that sample, not from a mean orientation.
        val ref = (if (orientationRingFilled) orientationRing[orientationRingIndex]
                    else orientationRing[0]) ?: return 0f
        var sumDeviation = 0f
        for (i in 0 until count) {
            val q = orientationRing[i] ?: continue
            sumDeviation += QuaternionMath.angularDistance(ref, q)
        }
        val meanDeviation = sumDeviation / count

        var variance = 0f
        for (i in 0 until count) {
            val q = orientationRing[i] ?: continue
            val d = QuaternionMath.angularDistance(ref, q) - meanDeviation
            variance += d * d
        }
        return sqrt(variance / count) * RAD_TO_MOA
    }

    // --- Dynamic mode: Tremor bandpass filter ---

    /**
     * Compute tremor-filtered wobble using a 2nd-order IIR bandpass filter
     * whose coefficients come from the active config.
     *
     * RMS of filtered amplitude over the analysis window provides a smooth, stable output.
     */
    private fun computeTremorFilteredWobble(current: Quaternion): Float {
        val prev = previousQuaternion
        if (prev == null) return 0f

        // Compute angular delta in MOA (same as angular velocity pipeline)
        val rawDelta = QuaternionMath.angularDistance(prev, current)
        val deltaMoa = rawDelta * RAD_TO_MOA

        // 2nd-order IIR bandpass filter (Direct Form I: difference equation)
        // y[n] = b0*x[n] + b1*x[n-1] + b2*x[n-2] - a1*y[n-1] - a2*y[n-2]
        tremorInputHistory[2] = tremorInputHistory[1]
        // Input delay line is shifted before x[n] is written, so indexes 0..2 hold x[n], x[n-1]
        // and x[n-2] during the sum.
        tremorInputHistory[1] = tremorInputHistory[0]
        tremorInputHistory[0] = deltaMoa

        // tremorBpA[0] is never read, so the denominator coefficients must already be normalized
        // to a0 = 1. tremorOutputHistory[0] still holds y[n-1] here because the output shift
        // happens after this sum.
        val filtered = activeConfig.tremorBpB[0] * tremorInputHistory[0] +
            activeConfig.tremorBpB[1] * tremorInputHistory[1] +
            activeConfig.tremorBpB[2] * tremorInputHistory[2] -
            activeConfig.tremorBpA[1] * tremorOutputHistory[0] -
            activeConfig.tremorBpA[2] * tremorOutputHistory[1]

        tremorOutputHistory[2] = tremorOutputHistory[1]
        tremorOutputHistory[1] = tremorOutputHistory[0]
        tremorOutputHistory[0] = filtered

        // Rolling RMS of filtered tremor amplitude
        tremorAmplitudeHistory[tremorHistoryIndex] = kotlin.math.abs(filtered)
        tremorHistoryIndex = (tremorHistoryIndex + 1) % activeConfig.windowSize
        if (tremorHistoryIndex == 0) tremorHistoryFilled = true

        val count = if (tremorHistoryFilled) activeConfig.windowSize else tremorHistoryIndex
        if (count == 0) return 0f

        var sumSquares = 0f
        for (i in 0 until count) {
            sumSquares += tremorAmplitudeHistory[i] * tremorAmplitudeHistory[i]
        }
        return sqrt(sumSquares / count)
    }

    // --- Precision mode: Baseline tracking ---

    private fun computeBaselineWobble(current: Quaternion): Float {
        // Without a reference, current is compared with itself.
        val baseline = referenceQuaternion ?: current
        val prev = previousQuaternion ?: current
        // Counts only samples processed in PRECISION mode, so drift timing ignores time spent in
        // other modes.
        baselineSamplesSinceCalibration++

        val wobbleMoa = QuaternionMath.wobbleMoa(baseline, current)
        val angularVelocityMoa = QuaternionMath.angularDistance(prev, current) * RAD_TO_MOA

        // Strong reset: significant orientation change since calibration
        val initialCal = initialCalibrationQuaternion
        if (initialCal != null &&
            QuaternionMath.hasSignificantOrientationChange(initialCal, current, activeConfig.significantChangeThresholdDeg)
        ) {
            // Both references move, so later strong changes are measured from this new orientation
            // rather than from the first calibration.
            referenceQuaternion = current
            initialCalibrationQuaternion = current
            baselineConsecutiveLowSamples = 0
            baselineConsecutiveStillSamples = 0
            baselineWobbleAtDriftCheckStart = 0f
            baselineSamplesAtDriftCheckStart = baselineSamplesSinceCalibration
            return 0f
        }

        val isNearlyStill = angularVelocityMoa < activeConfig.baselineStillnessAngularVelocityMoa
        if (isNearlyStill) {
            baselineConsecutiveStillSamples++

            if (baselineConsecutiveStillSamples == 1) {
                baselineWobbleAtDriftCheckStart = wobbleMoa
                baselineSamplesAtDriftCheckStart = baselineSamplesSinceCalibration
            }

            // Drift-rate guard: re-anchor the baseline if wobble grows too fast while still
            val samplesSinceDriftCheckStart = baselineSamplesSinceCalibration - baselineSamplesAtDriftCheckStart
            if (samplesSinceDriftCheckStart > 0) {
                val driftDeltaMoa = wobbleMoa - baselineWobbleAtDriftCheckStart
                // Int divided by Float gives fractional seconds, so 30 samples at 60 Hz is 0.5 s.
                val elapsedSeconds = samplesSinceDriftCheckStart / activeConfig.sampleRateHz
                val driftRateMoaPerSec = if (elapsedSeconds > 0f) driftDeltaMoa / elapsedSeconds else 0f
                // All three conditions must hold. Example at 100 Hz: 60 still samples is 0.6 s,
                // and a 6 MOA rise gives 10 MOA/s; re-anchoring happens only if that rate exceeds
                // baselineMaxDriftRatePerSecond.
                if (driftRateMoaPerSec > activeConfig.baselineMaxDriftRatePerSecond &&
                    elapsedSeconds > 0.5f && driftDeltaMoa > 5f
                ) {
                    referenceQuaternion = current
                    baselineConsecutiveStillSamples = 0
                    baselineConsecutiveLowSamples = 0
                    baselineWobbleAtDriftCheckStart = 0f
                    baselineSamplesAtDriftCheckStart = baselineSamplesSinceCalibration
                    return 0f
                }
            }

            // Slow creep is absorbed by easing the reference toward the current orientation on
            // every still sample. wobbleMoa for this sample was already measured against the
            // pre-slerp baseline.
            referenceQuaternion = QuaternionMath.slerp(baseline, current, activeConfig.baselineDriftAlpha)

            if (wobbleMoa < activeConfig.baselineStillnessThreshold) {
                baselineConsecutiveLowSamples++
                if (baselineConsecutiveLowSamples >= activeConfig.baselineStillnessRequired) {
                    // After baselineStillnessRequired consecutive low-wobble samples, the baseline
                    // snaps to the current orientation and the reported wobble drops to 0.
                    referenceQuaternion = current
                    baselineConsecutiveLowSamples = 0
                    return 0f
                }
            } else {
                baselineConsecutiveLowSamples = 0
            }
        } else {
            baselineConsecutiveStillSamples = 0
            baselineConsecutiveLowSamples = 0
            // While moving, the drift-check start follows every sample, so the next still run
            // measures drift from the latest wobble.
            baselineWobbleAtDriftCheckStart = wobbleMoa
            baselineSamplesAtDriftCheckStart = baselineSamplesSinceCalibration
        }

        return wobbleMoa
    }

    /**
     * Set by the first processed sample or an explicit calibrate(); cleared only by reset().
     */
    val isReady: Boolean get() = isCalibrated

    /**
     * Result of [StabilityAnalyzer.processSample].
     *
     * - [wobbleMoa]: Raw wobble of the active mode for this sample.
     * - [displayValue]: Per-mode display value. Positive = held-still wobble. Negative = still moving.
     * - [score]: Normalized 0..1 score (1 = rock-steady, 0 = at or above movement threshold).
     * - [tremorRms]: Filtered tremor amplitude (always computed for telemetry).
     */
    data class StabilityResult(
        val wobbleMoa: Float,
        val smoothedWobbleMoa: Float,
        val isStable: Boolean,
        val state: StabilityState,
        val score: Float,
        val displayValue: Float,
        val mode: StabilityMode,
        val tremorRms: Float = 0f,
    )
}
