/*
 * Turns peak readings into discrete impulse events. Each processSample call buffers the magnitude
 * for a short pre-window and ignores samples within debounceMs of the last emitted peak. Otherwise
 * it opens a window when a peak reaches effectiveThreshold, keeps the window's largest peak, and
 * emits an event on the first sample below threshold.
 */
package com.galvotix.sensorkit.analysis

class ImpulseDetector(
    var config: ImpulseDetectorConfig = ImpulseDetectorConfig()
) {
    var calibration: ImpulseCalibration? = null

    private var lastImpulseTimestampMs = 0L
    private val preEventBuffer: MutableList<Pair<Long, Float>> = mutableListOf()

    private var peakInWindow = 0f
    private var peakTimestampMs = 0L
    private var inWindow = false
    private var windowStartMs = 0L

    private fun preEventAverage(): Float {
        // Only samples from before the window opened count, so readings taken during the impulse
        // do not raise the baseline.
        val beforeWindow = preEventBuffer.filter { it.first < windowStartMs }
        return if (beforeWindow.isEmpty()) {
            0f
        } else {
            beforeWindow.map { it.second }.average().toFloat()
        }
    }

    fun clearCalibration() {
        calibration = null
    }

    val effectiveThreshold: Float
        get() {
            if (!config.useAdaptiveThreshold) {
                return maxOf(config.absoluteThresholdMps2, config.minAbsoluteThresholdMps2)
            }

            // Without calibration, adaptive mode falls back to the fixed threshold.
            val cal = calibration ?: return maxOf(config.absoluteThresholdMps2, config.minAbsoluteThresholdMps2)

            // Example: floor 2, multiplier 4 and std dev 1 give 10, so the default absolute
            // threshold of 15 still wins.
            val adaptiveThreshold = cal.noiseFloorMps2 * config.noiseMultiplier +
                    (cal.noiseStdDevMps2 * 2.0f)

            return maxOf(
                config.absoluteThresholdMps2,
                adaptiveThreshold,
                config.minAbsoluteThresholdMps2
            )
        }

    val isCalibrated: Boolean
        get() = calibration != null

    fun processSample(
        peakInWindow: Float,
        peakTimestampMs: Long,
        magnitudeMps2: Float = 0f
    ): ImpulseEvent? {
        // The buffer is fed before the debounce check, so debounced samples still shape later
        // baselines.
        preEventBuffer.add(Pair(peakTimestampMs, magnitudeMps2))

        val cutoff = peakTimestampMs - config.preWindowMs
        preEventBuffer.removeAll { it.first < cutoff }

        // Oldest entries go first, keeping at most maxBufferSize entries after the time cutoff.
        while (preEventBuffer.size > config.maxBufferSize) {
            preEventBuffer.removeAt(0)
        }

        // lastImpulseTimestampMs starts at 0, so with the default 500 ms debounce a sample stamped
        // 300 returns null.
        val timeSinceLastImpulse = peakTimestampMs - lastImpulseTimestampMs
        if (timeSinceLastImpulse < config.debounceMs) {
            return null
        }

        val currentlyInWindow = peakInWindow >= effectiveThreshold

        when {
            currentlyInWindow && !inWindow -> {
                inWindow = true
                windowStartMs = peakTimestampMs
                this.peakInWindow = peakInWindow
                this.peakTimestampMs = peakTimestampMs
            }
            currentlyInWindow && inWindow -> {
                if (peakInWindow > this.peakInWindow) {
                    this.peakInWindow = peakInWindow
                    this.peakTimestampMs = peakTimestampMs
                }
            }
            // The event carries the window's largest peak and its time, not those of this closing
            // sample.
            !currentlyInWindow && inWindow -> {
                inWindow = false
                val event = ImpulseEvent(
                    timestampMs = this.peakTimestampMs,
                    peakMagnitudeMps2 = this.peakInWindow,
                    preEventAverage = preEventAverage()
                )
                this.lastImpulseTimestampMs = this.peakTimestampMs
                return event
            }
        }

        return null
    }

    /**
     * Calibration and config are kept.
     */
    fun reset() {
        lastImpulseTimestampMs = 0L
        preEventBuffer.clear()
        peakInWindow = 0f
        peakTimestampMs = 0L
        inWindow = false
    }
}
