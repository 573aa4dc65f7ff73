/*
 * Runs a timed sensor calibration: it collects fused motion samples, tracks progress, then derives
 * noise, drift and sample-rate statistics and turns them into recommended filter and calibration
 * settings. start guards against concurrent runs and hands off to runCalibration, which launches a
 * collector on the motion flow with a SampleCollector sharing a CalibrationContext and polls that
 * context's state every 500 ms. When the collecting phase has lasted the requested duration, the
 * loop snapshots the samples, cancels the collector and passes them to analyzeSamples. Each phase
 * is published through the status flow, and cancel stops a run through the stopRequested flag that
 * the loop checks.
 */
package app.calibration

import app.reflect.types.averageQuaternion
import com.galvotix.sensorkit.core.Quaternion
import com.galvotix.sensorkit.core.QuaternionMath
import com.galvotix.sensorkit.filter.FilterConfig
import com.galvotix.sensorkit.filter.FilterType
import com.galvotix.sensorkit.motion.FusedMotionData
import com.galvotix.sensorkit.motion.MotionDataSource
import com.dralavel.app.device.CalibrationConfig
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sqrt
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

/**
 * Calibrator for gathering sensor data and computing calibration results.
 *
 * Usage:
 * ```kotlin
 * val calibrator = Calibrator(motionDataSource)
 * val result = calibrator.start(30)  // Returns CalibrationResult?
 *
 * // Collect state updates
 * calibrator.status.collect { state ->
 *     when (state) {
 *         is CollectingState -> showProgress(state.samplesCollected)
 *         is Completed -> applyRecommendations(state.result)
 *         else -> {}
 *     }
 * }
 * ```
 */
class Calibrator(
    private val motionSensorManager: MotionDataSource,
    @JvmField internal val timeSource: () -> Long = { System.currentTimeMillis() }
) {
    // Backing state for status; start, cancel, the monitor loop and analysis all write it, so the
    // last writer wins, for example a cancel's Idle is replaced by Done when the loop notices the
    // stop.
    @JvmField internal val _status = MutableStateFlow<CalibrationState>(IdleState.INSTANCE)

    /** Flow of calibration status updates */
    val status: StateFlow<CalibrationState> = _status.asStateFlow()

    // True only while start is inside its try block; it both rejects a second start and keeps the
    // monitor loop alive.
    @JvmField internal var isRunning = false
    // Set by cancel and cleared at each start; the monitor loop checks it before each poll, so a
    // stop is seen within about one 500 ms interval.
    @JvmField internal var stopRequested = false

    /**
     * Start calibration process.
     * Collects samples for the specified duration and computes recommendations.
     */
    suspend fun start(durationSeconds: Int): CalibrationResult? {
        // A second call while a run is active returns null at once and leaves the running
        // calibration and its status untouched.
        if (isRunning) return null

        isRunning = true
        stopRequested = false
        _status.value = SamplingState

        try {
            val result = runCalibration(durationSeconds)
            return result
        } finally {
            // Reset in finally so that an exception or coroutine cancellation inside
            // runCalibration still allows the next start.
            isRunning = false
        }
    }

    /**
     * Asks a running calibration to stop and returns the status to Idle.
     */
    fun cancel() {
        // The status is reset even when nothing is running; during a run, the monitor loop later
        // replaces this Idle with DoneState.
        if (isRunning) stopRequested = true
        _status.value = IdleState.INSTANCE
    }

    private suspend fun runCalibration(durationSeconds: Int): CalibrationResult? {
        // Shared between this loop and the SampleCollector: the loop reads its state and samples,
        // and analysis reads its samples and reference quaternion.
        val acc = CalibrationContext()

        var currentStartMs: Long = 0L

        acc.state = StabilizingState.INSTANCE
        // Start time for the stabilizing timeout and for the collector, taken from the injectable
        // timeSource rather than from sample timestamps.
        currentStartMs = timeSource()

        val durationMs = durationSeconds * 1000L
        val updateIntervalMs = 500L

        coroutineScope {
            // The collector runs as a child of coroutineScope, so each exit path below cancels it;
            // otherwise the scope would keep waiting for the motion flow to finish.
            val collectJob = launch {
                motionSensorManager.fusedMotionData.collect(
                    SampleCollector(this@Calibrator, acc, currentStartMs, durationMs)
                )
            }

            // Monitor collection progress
            while (isRunning && !stopRequested) {
                val state = acc.state
                when (state) {
                    is IdleState -> {
                        // Collection complete
                        collectJob.cancel()
                        break
                    }
                    is StabilizingState -> {
                        // If collection has not begun within 5 s of the start, the loop gives up;
                        // acc.samples then stays as the context holds it, and a null list fails
                        // the 100-sample check in analysis.
                        if (timeSource() - currentStartMs > 5000L) {
                            // Stabilization timed out before collection started
                            collectJob.cancel()
                            break
                        }
                    }
                    is Collecting -> {
                        // Elapsed time is counted from the Collecting state's own start, so the
                        // stabilizing phase does not eat into the requested duration.
                        val elapsedMs = timeSource() - state.startMs
                        if (elapsedMs >= durationMs) {
                            // Snapshot samples and stop collecting, then analyze.
                            acc.samples = state.accumulator.samples.toList()
                            acc.state = IdleState.INSTANCE
                            _status.value = AnalyzingState
                            collectJob.cancel()
                            break
                        } else {
                            // Example: 7,500 ms into a 30,000 ms run with 420 samples gives
                            // progress 0.25, elapsedSeconds 7 and a rate of 60 Hz; during the
                            // first second the rate is reported as 0 to avoid dividing by zero.
                            val progress = (elapsedMs.toFloat() / durationMs).coerceIn(0f, 1f)
                            val elapsedSeconds = (elapsedMs / 1000).toInt()
                            val samplesCollected = state.accumulator.samples.size
                            val currentSampleRate = if (elapsedSeconds > 0) {
                                samplesCollected.toFloat() / elapsedSeconds
                            } else 0f
                            _status.value = CollectingState(
                                progress,
                                samplesCollected,
                                elapsedSeconds,
                                currentSampleRate
                            )
                        }
                    }
                }
                delay(updateIntervalMs)
            }

            // Reached after the loop exits because of a stop; DoneState overwrites the Idle that
            // cancel set.
            if (stopRequested) {
                collectJob.cancel()
                _status.value = DoneState
            }
        }

        // If stopped or the calibration already failed, bail.
        if (stopRequested || _status.value is FailedState) {
            // Stopped runs return null here, so analysis never runs after a cancel.
            return null
        }

        // Analyze samples and compute recommendations
        return analyzeSamples(durationSeconds, acc.samples, acc.referenceQuaternion)
    }

    // Reduces the samples to summary statistics and maps them through fixed threshold tables to
    // recommendations, publishing Failed for fewer than 100 samples and Completed with the result
    // otherwise.
    private fun analyzeSamples(durationSeconds: Int, samples: List<CalibrationSample>?, referenceQuaternion: Quaternion?): CalibrationResult? {
        _status.value = AnalyzingState
        val safeSamples = samples ?: emptyList()

        // Sanity check for minimum samples
        if (safeSamples.size < 100) {
            _status.value = FailedState("Not enough samples collected (${safeSamples.size}/100). Check if sensors are working properly.")
            return null
        }

        // Ensure samples list is not empty before accessing first/last
        if (safeSamples.isEmpty()) {
            throw IllegalArgumentException("Cannot analyze empty samples list")
        }

        // First sample timestamp for duration calculation
        val firstTimestamp = safeSamples.first().timestampNs

        // The result's timestamp comes from the system wall clock, not from timeSource.
        val now = Clock.System.now().toEpochMilliseconds()
        val lastTimestampNs = safeSamples.last().timestampNs
        val durationNs = lastTimestampNs - firstTimestamp
        // Duration spans the first to the last sample's timestampNs, so 1,800 samples spanning
        // 30.0 s give 60 Hz; with a zero span, 60 Hz is assumed.
        val durationSec = durationNs / 1_000_000_000.0

        // Calculate sample rate
        val sampleRateHz = if (durationSec > 0) {
            (safeSamples.size / durationSec).toFloat()
        } else 60f

        // Calculate noise metrics
        val wobbles = safeSamples.map { it.wobbleMoa }
        // The noise floor is the mean wobble, and stdDev is the population standard deviation,
        // with the variance divided by the sample count.
        val meanWobble = wobbles.average().toFloat()
        val variance = wobbles.map { (it - meanWobble) * (it - meanWobble) }.average()
        val stdDev = Math.sqrt(variance).toFloat()

        // Calculate linear acceleration magnitude noise floor.
        val accelMagnitudes = safeSamples.map { it.linearAccelMagnitude }
        // Same mean and population standard deviation, applied to each sample's linear
        // acceleration magnitude.
        val meanAccelMag = accelMagnitudes.average().toFloat()
        val accelVariance = accelMagnitudes.map { (it - meanAccelMag) * (it - meanAccelMag) }.average()
        val accelStdDev = Math.sqrt(accelVariance).toFloat()

        // Estimate drift rate from orientation changes
        val driftRateMoaPerMin: Float
        val driftDirection: DriftDirection
        // Drift compares orientation averages over the first and last tenth of the samples, at
        // least 5 each; 1,800 samples give windows of 180.
        val windowSize = max((safeSamples.size * 0.1).toInt(), 5)
        val firstWindowQuats = safeSamples.take(windowSize).map { it.quaternion }
        val lastWindowQuats = safeSamples.takeLast(windowSize).map { it.quaternion }
        val firstAvg = averageQuaternion(firstWindowQuats)
        val lastAvg = averageQuaternion(lastWindowQuats)
        // Example: a wobble of 1.5 between the two window averages over a 30 s span becomes 3 MOA
        // per minute below; a zero span yields 0.
        val totalDrift = QuaternionMath.wobbleMoa(firstAvg, lastAvg)

        // Convert to per-minute rate
        driftRateMoaPerMin = if (durationSec > 0) {
            ((totalDrift / durationSec) * 60).toFloat()
        } else 0f

        // Determine drift direction based on orientation change
        driftDirection = if (totalDrift < 0.1f) {
            // Drift under 0.1 counts as none; otherwise the larger of the x and y component
            // differences picks the direction, and both under 0.001 gives GENERAL.
            DriftDirection.NONE
        } else {
            // Calculate direction based on quaternion difference
            val dx = lastAvg.x - firstAvg.x
            val dy = lastAvg.y - firstAvg.y
            when {
                abs(dx) < 0.001f && abs(dy) < 0.001f -> DriftDirection.GENERAL
                abs(dx) > abs(dy) -> if (dx > 0) DriftDirection.RIGHT else DriftDirection.LEFT
                else -> if (dy > 0) DriftDirection.UP else DriftDirection.DOWN
            }
        }

        // Calculate confidence based on sample coverage and consistency
        val expectedSamples = (durationSeconds * sampleRateHz).toInt()
        // Because sampleRateHz was derived from these same samples, this ratio is roughly the
        // sample span over the requested duration: a 21 s span in a 30 s run gives about 0.7,
        // while 0.8 or more counts as full coverage.
        val coverageRatio = safeSamples.size.toFloat() / expectedSamples.coerceAtLeast(1)
        var confidence = if (coverageRatio < 0.8f) {
            coverageRatio * 1.0f
        } else {
            1.0f
        }

        // Adjust confidence based on noise consistency
        if (stdDev > 1f) {
            // Noise and drift each scale confidence by at most half: stdDev 1.6 multiplies by
            // 0.625, and a drift of 8 per minute gives 0.25, clamped to 0.5, so full coverage ends
            // near 0.31.
            confidence *= (1f / stdDev).coerceIn(0.5f, 1f)
        }

        // Adjust confidence based on drift magnitude
        if (driftRateMoaPerMin > 2f) {
            confidence *= (2f / driftRateMoaPerMin).coerceIn(0.5f, 1f)
        }

        confidence = confidence.coerceIn(0f, 1f)

        // Generate recommended orientation filter config
        val recommendedFilterType = when {
            stdDev < 0.3f -> FilterType.EXPONENTIAL
            stdDev < 0.8f -> FilterType.EXPONENTIAL
            else -> FilterType.BUTTERWORTH
        }

        // Noisier sensors get a larger smoothing factor, in 0.05 steps from 0.2 to 0.4; stdDev 0.5
        // gives 0.3.
        val recommendedColorAlpha = when {
            stdDev < 0.2f -> 0.2f
            stdDev < 0.4f -> 0.25f
            stdDev < 0.6f -> 0.3f
            stdDev < 0.8f -> 0.35f
            else -> 0.4f
        }

        // The cutoff is capped at a quarter of the measured rate: at 20 Hz and stdDev 0.2 it is
        // min(10, 5) = 5 Hz.
        val recommendedCutoffFreq = when {
            stdDev < 0.3f -> minOf(10f, sampleRateHz / 4)
            stdDev < 0.6f -> minOf(6f, sampleRateHz / 4)
            else -> minOf(3f, sampleRateHz / 4)
        }

        val recommendedFilterConfig = FilterConfig(
            type = recommendedFilterType,
            smoothingFactor = recommendedColorAlpha,
            cutoffFrequencyHz = recommendedCutoffFreq,
            sampleRate = sampleRateHz
        )

        // Generate recommended calibration config
        val recommendedFreezeThreshold = when {
            driftRateMoaPerMin < 0.5f -> 0.003f  // Tight freeze for stable systems
            driftRateMoaPerMin < 1f -> 0.005f
            driftRateMoaPerMin < 2f -> 0.008f
            else -> 0.012f                        // Wider threshold for drifting systems
        }

        // The drift smoothing factor rises with orientation noise, using the same 0.3 and 0.6
        // breakpoints as the cutoff table.
        val recommendedDriftAlpha = when {
            stdDev < 0.3f -> 0.3f
            stdDev < 0.6f -> 0.5f
            else -> 0.7f
        }

        val recommendedStabilityDuration = when {
            driftRateMoaPerMin < 0.5f -> 2500L
            driftRateMoaPerMin < 1.5f -> 3000L
            else -> 4000L
        }

        val recommendedCalibrationConfig = CalibrationConfig(
            freezeThreshold = recommendedFreezeThreshold,
            driftAlpha = recommendedDriftAlpha,
            stabilityDurationMs = recommendedStabilityDuration,
            showStabilityProgress = driftRateMoaPerMin > 0.3f
        )

        val result = CalibrationResult(
            measuredSampleRateHz = sampleRateHz,
            noiseFloorMoa = meanWobble,
            noiseStdDevMoa = stdDev,
            driftRateMoaPerMin = driftRateMoaPerMin,
            driftDirection = driftDirection,
            totalSamples = safeSamples.size,
            durationSeconds = durationSeconds,
            recommendedFilterConfig = recommendedFilterConfig,
            recommendedCalibrationConfig = recommendedCalibrationConfig,
            confidence = confidence,
            timestamp = now,
            accelNoiseFloorMps2 = meanAccelMag,
            accelNoiseStdDevMps2 = accelStdDev,
            referenceQuaternion = referenceQuaternion
        )

        // Published only after every metric is computed, so observers of CompletedState see the
        // same result that is returned.
        _status.value = CompletedState(result)
        return result
    }

    companion object {
        /**
         * Compute linear acceleration magnitude from FusedMotionData.
         * Since FusedMotionData has separate x/y/z fields, we compute magnitude directly.
         */
        @JvmStatic fun computeLinearMagnitude(data: FusedMotionData): Float {
            // Euclidean length of the linear acceleration vector; for example (3, 4, 0) gives 5.
            val ax = data.linearX
            val ay = data.linearY
            val az = data.linearZ
            return sqrt(ax * ax + ay * ay + az * az)
        }
    }
}
