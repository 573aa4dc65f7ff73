package com.galvotix.sensorkit.motion

import com.galvotix.sensorkit.core.SampleRates
import com.galvotix.sensorkit.logging.NoOpSensorKitLogger
import com.galvotix.sensorkit.logging.SensorKitLogger
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Monitors sensor fusion output for health indicators.
 *
 * Samples quaternion components (q.w, q.x) and computes variance over a
 * rolling window of [WINDOW_DURATION_SECONDS] seconds (default 200 samples at 100 Hz).
 *
 * Health states:
 * - [Status.HEALTHY]: Normal operation, fusion producing varying output
 * - [Status.FROZEN]: Quaternion variance below threshold AND accelerometer
 *   indicates movement — indicates fusion may have crashed or stalled
 * - [Status.WARMING_UP]: Not enough samples collected yet to classify health
 *
 * @param windowSize Number of samples to track in rolling buffer (default [DEFAULT_WINDOW_SIZE]).
 * @param frozenVarianceThreshold Variance threshold below which fusion is
 *   considered frozen (default [FROZEN_VARIANCE_THRESHOLD]).
 * @param stillnessThreshold Mean linear acceleration magnitude above which
 *   the device is considered to be moving (default [STILLNESS_THRESHOLD]).
 */
class FusionHealthMonitor(
    windowSize: Int = DEFAULT_WINDOW_SIZE,
    private val frozenVarianceThreshold: Float = FROZEN_VARIANCE_THRESHOLD,
    private val stillnessThreshold: Float = STILLNESS_THRESHOLD,
    private val logger: SensorKitLogger = NoOpSensorKitLogger
) {
    /** Current window size; [updateSampleRate] rebuilds the ring buffers when it changes. */
    private var windowSize: Int = windowSize

    /** Health status of the fusion algorithm. */
    enum class Status {
        /** Not enough data collected yet to determine health. */
        WARMING_UP,
        /** Fusion is working — quaternion varies or device is stationary. */
        HEALTHY,
        /** Quaternion frozen while device moves — fusion may have crashed. */
        FROZEN
    }

    // Ring buffers for signal statistics. Sized from the constructor and rebuilt by
    // [updateSampleRate] when the sample rate changes.
    private var qwBuffer = FloatArray(windowSize)
    private var qxBuffer = FloatArray(windowSize)
    private var accelMagBuffer = FloatArray(windowSize)
    private var bufferIndex = 0
    private var sampleCount = 0
    private var _status: Status = Status.WARMING_UP

    /** Current health status. Updated after each [update] call. */
    val status: Status get() = _status

    /** Number of samples processed since last [reset]. */
    val samplesProcessed: Int get() = sampleCount

    /**
     * Feed a fusion sample for health monitoring.
     *
     * Updates [status] based on quaternion and accelerometer statistics.
     *
     * @param data The fused motion data to analyze.
     * @return The updated status.
     */
    fun update(data: FusedMotionData): Status {
        // Magnitude of the linear (gravity-free) acceleration. Only its mean over the window is
        // used, to tell a moving device from a still one.
        val accelMag = sqrt(
            data.linearX * data.linearX +
            data.linearY * data.linearY +
            data.linearZ * data.linearZ
        )

        qwBuffer[bufferIndex] = data.qw
        qxBuffer[bufferIndex] = data.qx
        accelMagBuffer[bufferIndex] = accelMag
        // Wraps to 0 at windowSize, so the oldest sample is overwritten and a full buffer always
        // holds the latest windowSize samples.
        bufferIndex = (bufferIndex + 1) % windowSize
        sampleCount++

        if (sampleCount < windowSize) {
            // Until every slot has been written, the zero-filled slots would skew variance and
            // mean, so no health call is made yet.
            _status = Status.WARMING_UP
            return _status
        }

        val qwVariance = variance(qwBuffer)
        val qxVariance = variance(qxBuffer)
        val meanAccel = mean(accelMagBuffer)

        // All three conditions must hold. A still device with a constant quaternion stays HEALTHY,
        // since no change is expected then.
        _status = if (qwVariance < frozenVarianceThreshold &&
                       qxVariance < frozenVarianceThreshold &&
                       meanAccel > stillnessThreshold) {
            Status.FROZEN
        } else {
            Status.HEALTHY
        }
        return _status
    }

    /**
     * Ask the monitor to adopt a new sample rate.
     *
     * Invalid rates are logged and ignored. Rates within hysteresis of the current
     * one are ignored; otherwise the ring buffers are rebuilt for the new window size
     * and the monitor warms up again.
     */
    fun updateSampleRate(hz: Float) {
        if (!SampleRates.isValidHz(hz)) {
            logger.warn("FusionHealthMonitor.updateSampleRate: rejected invalid hz=$hz")
            return
        }
        // Dividing windowSize by 2 gives the current rate because the window spans 2 s; 200
        // samples means 100 Hz.
        if (SampleRates.withinHysteresis(windowSize.toFloat() / 2f, hz)) return
        // For example, 50 Hz gives 100 samples, and rates below 0.75 Hz are floored at 2.
        val targetSize = windowSizeForRate(hz)
        windowSize = targetSize
        qwBuffer = FloatArray(targetSize)
        qxBuffer = FloatArray(targetSize)
        accelMagBuffer = FloatArray(targetSize)
        bufferIndex = 0
        // The new buffers start as zeros, so warm-up runs again before any classification.
        sampleCount = 0
        _status = Status.WARMING_UP
    }

    /** Reset all state. */
    fun reset() {
        // Keeps the current window size, including one set by updateSampleRate.
        qwBuffer.fill(0f)
        qxBuffer.fill(0f)
        accelMagBuffer.fill(0f)
        bufferIndex = 0
        sampleCount = 0
        _status = Status.WARMING_UP
    }

    companion object {
        /** Internal: compute mean absolute value of a rolling buffer. */
        internal fun mean(buffer: FloatArray): Float {
            if (buffer.isEmpty()) return 0f
            var sum = 0f
            for (v in buffer) {
                // Magnitudes from update are never negative, so abs leaves them unchanged.
                sum += abs(v)
            }
            return sum / buffer.size
        }

        /**
         * Population variance divides by size, not size - 1. For example, [0, 2] gives mean 1 and
         * variance 1. An empty buffer returns 0.
         */
        internal fun variance(buffer: FloatArray): Float {
            if (buffer.isEmpty()) return 0f
            var sum = 0f
            for (v in buffer) {
                sum += v
            }
            // Two passes: the mean first, then the squared deviations from it.
            val u = sum / buffer.size
            sum = 0.0f
            for (v in buffer) {
                val diff = v - u
                sum += diff * diff
            }
            return sum / buffer.size
        }

        /**
         * Window duration in seconds. Samples are derived from the live fusion rate via
         * [windowSizeForRate]. Default rate × 2 s = 200 at 100 Hz.
         */
        const val WINDOW_DURATION_SECONDS: Float = 2.0f

        /** Default window size: 2 s at 100 Hz. */
        const val DEFAULT_WINDOW_SIZE: Int = 200

        /**
         * Pure helper: compute the window size for a given fusion sample rate, at least
         * 2 samples. Used by [updateSampleRate].
         */
        fun windowSizeForRate(hz: Float): Int = maxOf(2, (hz * WINDOW_DURATION_SECONDS).roundToInt())

        /** Variance threshold below which quaternion is considered frozen. */
        const val FROZEN_VARIANCE_THRESHOLD: Float = 1e-6f

        /** Mean linear acceleration magnitude above which device is considered moving. */
        const val STILLNESS_THRESHOLD: Float = 1.0f
    }
}
